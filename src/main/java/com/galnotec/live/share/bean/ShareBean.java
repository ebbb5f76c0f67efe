/*
 * Carries the text, image, link and kind of one share action. type defaults to SHARE, and flag
 * records the chosen target.
 */
package com.galnotec.live.share.bean;

import com.galnotec.live.app.BaseBean;

public class ShareBean extends BaseBean {
    private static final long serialVersionUID = 1L;

    public static final int SHARE = 1;
    public static final int INVITE = 2;

    public int flag;
    public String title;
    public String content;
    public String imageUrl;
    public String targetUrl;
    public String imagePath = "";
    public String uuid;
    public int type = SHARE;
}
