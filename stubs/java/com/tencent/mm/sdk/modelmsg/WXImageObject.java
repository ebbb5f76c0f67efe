// Stand-in for the WeChat open SDK: an image to share, from a file or a bitmap.
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

public class WXImageObject implements WXMediaMessage.IMediaObject {
    public String imagePath;
    public Bitmap bitmap;

    public WXImageObject() {
    }

    public WXImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setImagePath(String path) {
        imagePath = path;
    }
}
