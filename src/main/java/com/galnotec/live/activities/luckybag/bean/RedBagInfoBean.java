/*
 * Holds one user's red-bag result and turns its rewards into display strings. getAmount1 and
 * getAmount2 each take the highest-priority reward still left, checking money, then key, then
 * origami, then carName. Each call zeroes or nulls the field it used and caches the string, so the
 * two calls name different rewards and return the same answer on later calls. Callers must ask for
 * amount1 before amount2, or amount2 takes the first reward.
 */
package com.galnotec.live.activities.luckybag.bean;

import com.android.frame.utils.VLTextUtils;
import com.galnotec.live.app.WboBean;

public class RedBagInfoBean extends WboBean{

    private String avatar;
    private String nickName;
    private int money;
    private int key;
    private int origami;
    private int carId;
    private String carName;
    private long userId;

    // Each reward is handed out once: amount1 takes the first remaining one, amount2 the next
    private String amount1 = null;
    private String amount2 = null;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public int getOrigami() {
        return origami;
    }

    public void setOrigami(int origami) {
        this.origami = origami;
    }

    public int getCarId() {
        return carId;
    }

    public void setCarId(int carId) {
        this.carId = carId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Example: with money 100 and key 2 this returns "100秀币" and sets money to 0, and a following
     * getAmount2 skips money and returns "神秘钥匙*2". If no reward is left and nothing is cached, it
     * returns an empty string and caches nothing, so a later call checks the fields again.
     */
    public String getAmount1(){
        String str;
        if(amount1 != null){
            str = amount1;
        }else if(money > 0){
            str = money + "秀币";
            amount1 = str;
            money = 0;
        }else if(key > 0){
            str = "神秘钥匙*" + key;
            amount1 = str;
            key = 0;
        }else if(origami > 0){
            str = "千纸鹤*" + origami;
            amount1 = str;
            origami = 0;
        }else if(!VLTextUtils.isEmpty(carName)){
            str = carName + "*1";
            amount1 = str;
            carName = null;
        }else {
            str = "";
        }
        return str;
    }

    /**
     * Same priority order as getAmount1; the only difference is which cache field it fills.
     */
    public String getAmount2(){
        String str;
        if(amount2 != null){
            str = amount2;
        }else if(money > 0){
            str = money + "秀币";
            amount2 = str;
            money = 0;
        }else if(key > 0){
            str = "神秘钥匙*" + key;
            amount2 = str;
            key = 0;
        }else if(origami > 0){
            str = "千纸鹤*" + origami;
            amount2 = str;
            origami = 0;
        }else if(!VLTextUtils.isEmpty(carName)){
            str = carName + "*1";
            amount2 = str;
            carName = null;
        }else {
            str = "";
        }
        return str;
    }
}
