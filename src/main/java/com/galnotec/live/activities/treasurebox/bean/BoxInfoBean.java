/*
 * Carries one treasure-box status with getter and setter pairs: a name and level, a weight, two
 * progress pairs for the key and the box, and an open flag. The only logic is isOpen, which turns
 * the int flag into a boolean.
 */
package com.galnotec.live.activities.treasurebox.bean;

import com.galnotec.live.app.WboBean;

/**
 * 宝箱活动：宝箱名称、等级、钥匙和宝箱进度、是否可开启
 */
public class BoxInfoBean extends WboBean {
    private String name;
    private int level;
    private int weight;
    /**
     * keyProgress pairs with keyUpgrade, and treasureProgress pairs with treasureUpgrade. No bound
     * is enforced, so a ratio needs a zero check on the upgrade value.
     */
    private int keyProgress;
    private int keyUpgrade;
    private int treasureProgress;
    private int treasureUpgrade;
    /**
     * The raw flag keeps whatever int is set, and getIsOpen returns it unchanged.
     */
    private int isOpen;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getKeyProgress() {
        return keyProgress;
    }

    public void setKeyProgress(int keyProgress) {
        this.keyProgress = keyProgress;
    }

    public int getKeyUpgrade() {
        return keyUpgrade;
    }

    public void setKeyUpgrade(int keyUpgrade) {
        this.keyUpgrade = keyUpgrade;
    }

    public int getTreasureProgress() {
        return treasureProgress;
    }

    public void setTreasureProgress(int treasureProgress) {
        this.treasureProgress = treasureProgress;
    }

    public int getTreasureUpgrade() {
        return treasureUpgrade;
    }

    public void setTreasureUpgrade(int treasureUpgrade) {
        this.treasureUpgrade = treasureUpgrade;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    /**
     * Only exactly 1 counts as open. 0, 2 and -1 all give false, and an unset field is 0, so it
     * also gives false.
     */
    public boolean isOpen() {
        return isOpen == 1;
    }
}
