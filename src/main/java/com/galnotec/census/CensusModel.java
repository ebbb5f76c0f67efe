package com.galnotec.census;

import com.galnotec.live.app.model.BaseModel;

/**
 * Process-wide facade. Every method passes its arguments straight to the ANNModel singleton and
 * adds no logic of its own.
 */
public class CensusModel extends BaseModel{

    /**
     * Holder idiom: the instance is created the first time getInstance loads Holder, and class
     * initialisation makes that creation happen once.
     */
    public static CensusModel getInstance() {
        return Holder.instance;
    }
    private static final class Holder {
        public static CensusModel instance = new CensusModel();
    }
    private CensusModel() {
    }

    /**
     * 简单的事件
     * @param en
     */
    public void tj(String en) {
        ANNModel.getInstance().sendEvent(en);
    }

    public void tj(String en, String kv) {
        ANNModel.getInstance().sendEvent(en, kv);
    }

    public void tj(String en, String k, String v) {
        ANNModel.getInstance().sendEvent(en, k, v);
    }

    /**
     * 事件的时长
     * @param en
     * @param tm
     */
    public void tj(String en, long tm) {
        ANNModel.getInstance().sendEvent(en, tm);
    }

    /**
     * 事件来源
     * @param pt  事件
     * @param from
     * @param msg
     */
    public void tjArchives(String pt, String from, Long msg) {
        // ANNModel receives msg before from, the reverse of this method's parameter order. A null
        // msg becomes the text "null" through string concatenation.
        ANNModel.getInstance().sendEvent(pt, msg + "", from);
    }

    /**
     * 有目标的事件
     * @param pt  事件列别
     * @param targetId 事件目标
     */
    public void tjTargetId(String pt, Long targetId) {
        // A null targetId becomes the text "null" through string concatenation.
        ANNModel.getInstance().sendEventTargetUserId(pt, targetId + "");
    }
    public void tjPtEn(String pt, String en) {
        ANNModel.getInstance().sendPtEn(pt, en);
    }
    public void tjPtEnMsg(String pt, String en, String msg) {
        ANNModel.getInstance().sendPtEnMsg(pt, en, msg);
    }
    public void tjPtEnTm(String pt, String en, long tm) {
        ANNModel.getInstance().sendPtEnTm(pt, en, tm);
    }

    /**
     *  事件                 弹窗                             弹窗出现时间                  点击                      开始直播时间     用户ID
     * @param pt 事件(需要注册获得)
     * @param p1 弹窗
     * @param p2 弹窗出现时间
     * @param p3 点击(直播开始，我知道了)
     * @param p4 开始直播时间
     * @param p5 UserId
     */
    public void sendTj(String pt, String p1, String p2, String p3, String p4, String p5) {
        ANNModel.getInstance().sendTj(pt, p1, p2, p3, p4, p5);
    }
    public void sendTjWithDt(String pt, String p1, String p2, String p3, String p4, String p5, String dt) {
        ANNModel.getInstance().sendTjWithDt(pt, p1, p2, p3, p4, p5, dt);
    }

}
