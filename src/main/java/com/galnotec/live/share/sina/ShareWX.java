/*
 * Sends a ShareBean to WeChat through IWXAPI, as a webpage card or as an image message depending
 * on shareBean.type. shareTarget selects the scene, and target 1 also changes the title. The
 * webpage card always gets a thumbnail, falling back to the app icon. The image message is sent
 * only when imagePath names an existing file that decodes; otherwise a toast is shown and nothing
 * is sent.
 */
package com.galnotec.live.share.sina;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.frame.utils.VLBitmapUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.galnotec.live.share.bean.ShareBean;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import java.io.File;

/**
 * @Description: 微信分享
 */
@NBSInstrumented
public class ShareWX {

    public static void shareToWeChat(IWXAPI api, ShareBean shareBean,
                                     int shareTarget, Context context) {

        // msg starts out holding the webpage object; the image branch replaces mediaObject, so the
        // webpage object goes unused there.
        WXWebpageObject webpage = new WXWebpageObject();
        WXMediaMessage msg = new WXMediaMessage(webpage);

        if (1 == shareBean.type) {
            webpage.webpageUrl = shareBean.targetUrl;
            msg.title = shareBean.title;
            msg.description = shareBean.content;

            // 朋友圈只显示标题，用内容作标题
            if (shareTarget == 1) {
                msg.title = shareBean.content;
            }

            // If the path is set but the file is missing, the app icon becomes the thumbnail and
            // the message keeps targetUrl.
            if (!VLTextUtils.isEmpty(shareBean.imagePath)) {
                if (new File(shareBean.imagePath).exists()) {
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation
                            .decodeFile(shareBean.imagePath);
                    // A file that exists but does not decode also falls back to the app icon.
                    if (bitmap == null)
                        bitmap = NBSBitmapFactoryInstrumentation
                                .decodeResource(context.getResources(),
                                        R.drawable.icon);

                    msg.thumbData = VLBitmapUtils.bmpToByteArr(bitmap);
                } else {
                    msg.thumbData = VLBitmapUtils.bmpToByteArr(NBSBitmapFactoryInstrumentation
                            .decodeResource(context.getResources(),
                                    R.drawable.icon));
                }

            } else {
                // With no image path at all, the thumbnail is likewise the app icon.
                msg.thumbData = VLBitmapUtils.bmpToByteArr(NBSBitmapFactoryInstrumentation
                        .decodeResource(context.getResources(),
                                R.drawable.icon));
            }
        } else {
            if (!VLTextUtils.isEmpty(shareBean.imagePath)) {
                if (new File(shareBean.imagePath).exists()) {
                    Bitmap bitmap = NBSBitmapFactoryInstrumentation
                            .decodeFile(shareBean.imagePath);
                    if (bitmap == null) {
                        WboToastUtils.show("share image not exists");
                        return;
                    }
                    msg.mediaObject = new WXImageObject(bitmap);

                    // The thumbnail is always a 150 by 150 scaled copy whatever the source shape,
                    // so a 1080x1920 image is squashed to 150x150. The full bitmap is recycled
                    // right after this copy is made.
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 150,
                            150, true);
                    bitmap.recycle();
                    msg.thumbData = VLBitmapUtils.bmpToByteArray(thumbBmp, true);
                } else {
                    WboToastUtils.show("share image not exists");
                    return;
                }
            } else {
                WboToastUtils.show("share image not exists");
                return;
            }
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is the current time in milliseconds, as a decimal string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // shareTarget 0 gives WXSceneSession; 1, 2 or any other value gives WXSceneTimeline.
        req.scene = shareTarget == 0 ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }

}
