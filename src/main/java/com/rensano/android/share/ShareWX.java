package com.rensano.android.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.android.frame.utils.VLBitmapUtils;

import java.io.File;

public class ShareWX {
	/**
	 * @param api 微信IWXAPI
	 * @param targetUrl 目标url
	 * @param imagePath  图片地址（本地地址）
	 * @param title      主题
	 * @param description 描述
	 * @param scene      0-微信好友，1-微信朋友圈
	 * @description:
	 */
	public static void wechatShare(IWXAPI api,String targetUrl,String imagePath,String title,String description,int scene) {
	    WXWebpageObject webpage = new WXWebpageObject();
	    webpage.webpageUrl = targetUrl;
	    WXMediaMessage msg = new WXMediaMessage(webpage);
	    msg.title = title;    
	    msg.description = description;
	    // The timeline shows only the title, so the description takes its place there.
	    if (scene == 1) {
	    	msg.title = description;
		}
	    
	    // imagePath must be non-null, since new File(null) throws NullPointerException. An
	    // existing file becomes the thumbnail; otherwise the webpage goes without one.
	    if(new File(imagePath).exists()){
	    	    
	          Bitmap thumb = BitmapFactory.decodeFile(imagePath);//把本地导入的图片转成Bitmap格式
	          if (thumb != null)
	              msg.thumbData = VLBitmapUtils.bmpToByteArray(thumb, true);
	    	
	    }
	    
	    SendMessageToWX.Req req = new SendMessageToWX.Req();
	    // The millisecond clock serves as the transaction id, so two sends in the same millisecond
	    // share one id.
	    req.transaction = String.valueOf(System.currentTimeMillis());
	    req.message = msg;
	    // Any scene other than 0 goes to the timeline.
	    req.scene = (scene == 0 ? SendMessageToWX.Req.WXSceneSession  : SendMessageToWX.Req.WXSceneTimeline);
	    api.sendReq(req);
	    
	}
}
