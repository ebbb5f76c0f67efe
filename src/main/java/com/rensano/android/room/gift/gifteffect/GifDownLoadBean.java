package com.rensano.android.room.gift.gifteffect;

import java.io.Serializable;

/**
 * 下载礼物
 */
public class GifDownLoadBean implements Serializable {

    /**
     * Passed to the service as a Serializable Intent extra.
     */
    public String giftID; //下载的礼物id
    public String downUrl; //礼物网络地址
    public String localUrl; //本地地址
    public String version; //下载的版本号
    public int count; //下载的次数

}
