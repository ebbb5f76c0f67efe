/*
 * Serializable holder for one share, passed as the "sharedata" extra from startShare to
 * ShareActivity, with fields set directly.
 */
package com.rensano.android.share;

import java.io.Serializable;

public class ShareBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int flag;
    public String title;
    public String content; // 分享的内容
    public String targetUrl;
    public String imagePath;// 上传到微信的图片地址
    public String imageUrl;// 上传到微博和qq空间的图片地址

    public ShareBean() {
    }
}
