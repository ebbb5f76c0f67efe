/*
 * Builds share content and sends it to QQ, Qzone, Weibo, WeChat chat or WeChat Moments. Every
 * share path reads one static ShareBean. A build method or setShareImage must run before the
 * dialog, or the last-built content is sent. The dialog's listener maps the chosen target number
 * to a share method, stamps the bean's flag with that number and reports the choice to the
 * optional IShareEvent. QQ results come back through onActivityResult.
 */
package com.galnotec.live.share.presenter;

import android.app.Activity;
import android.content.Intent;

import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.constants.UrlDomainConstants;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.main.UserHostBean;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.share.bean.ShareBean;
import com.galnotec.live.share.sina.ShareQQ;
import com.galnotec.live.share.sina.ShareWX;
import com.galnotec.live.share.view.IShareView;
import com.galnotec.live.share.view.ShareDialog;
import com.galnotec.live.share.view.WeiBoShareCallBackActivity;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import java.io.File;
import java.util.UUID;

public class ShareUtils {
    /**
     * Created once when the class loads and shared by both WeChat paths.
     */
    private static IWXAPI wxApi = WXAPIFactory.createWXAPI(WboApplication.getInstance(),
            "YOUR_WECHAT_APP_ID");
    /**
     * Process-wide bean that every share method sends; the build methods replace it.
     */
    private static ShareBean shareBean = new ShareBean();

    public static ShareBean getShareBean(){
        return shareBean;
    }

    public static IShareView.ShareRoomListener createListener(Activity activity, IShareEvent event){
        IShareViewListener shareViewListener = new IShareViewListener(activity, event);
        return shareViewListener;
    }

    /**
     * The dialog gets its listener before it is shown. An official or public host room uses
     * showPlain; any other room, or a null host, takes dismiss2.
     */
    public static void showShareDialog(Activity activity, IShareEvent event){
        IShareView shareView = new ShareDialog(activity);
        shareView.setShareRoomListener(createListener(activity, event));
        UserHostBean userHost = RoomContext.getInstance().getHostBean();
        if (userHost != null && userHost.isOfficialOrPublicRoom()){
            shareView.showPlain();
        } else {
            shareView.dismiss2();
        }
    }

    /**
     * The bean travels as the sharedata extra and flag becomes the request code, so the result
     * returns to the calling activity under that code.
     */
    public static final void startShareCallback(Activity activity, ShareBean shareBean,
                                                int flag) {
        Intent intent = new Intent(activity, WeiBoShareCallBackActivity.class);
        intent.putExtra("sharedata", shareBean);
        activity.startActivityForResult(intent, flag);
    }

    public static void onActivityResult(int requestCode, int responseCode, Intent intent){
        // Without a Tencent instance on the login model, the result is dropped before any QQ
        // handling.
        if (LoginModel.getInstance().tencent == null){
            return;
        }
        // Both request codes go to the same QQ listener; any other code is ignored.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, responseCode, intent,
                    ShareQQ.getUiListener());
        } else if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, responseCode, intent,
                    ShareQQ.getUiListener());
        }
    }

    /**
     * Shows the dialog with its invite title and skips the room-host check.
     */
    public static void showShareDialogSimple(Activity activity, IShareEvent event){
        ShareDialog shareView = new ShareDialog(activity);
        shareView.setShareRoomListener(createListener(activity, event));
        shareView.showInviteTitle();
    }

    public static class IShareViewListener implements IShareView.ShareRoomListener {
        private Activity activity;
        private IShareEvent event;

        /**
         * Private, so listeners are made only through createListener.
         */
        private IShareViewListener(Activity activity, IShareEvent event){
            this.activity = activity;
            this.event = event;
        }

        @Override
        public void onShare(int shareTo) {
            // Target numbers: 1 WeChat chat, 2 Moments, 3 QQ, 4 Qzone, 5 Weibo; any other number
            // does nothing. The census callback fires after the share call even when WeChat is
            // missing.
            switch (shareTo) {
                case 3:
                    shareToQQ(shareTo);
                    if (event != null){
                        event.shareQQCensus();
                    }
                    break;
                case 4:
                    shareToQZone(shareTo);
                    if (event != null){
                        event.shareQQZoneCensus();
                    }
                    break;
                case 5:
                    shareToWeibo(shareTo);
                    if (event != null){
                        event.shareSinaCensus();
                    }
                    break;
                case 1:
                    shareToWeChat(shareTo);
                    if (event != null){
                        event.shareWeChatCensus();
                    }
                    break;
                case 2:
                    shareToWeChatCircle(shareTo);
                    if (event != null){
                        event.shareWeChatCircleCensus();
                    }
                    break;
            }
        }

        private void shareToWeibo(int shareTo) {
            shareBean.flag = shareTo;
            // Weibo goes through the callback activity with request code 0x300 (768).
            ShareUtils.startShareCallback(activity, shareBean, 0x300);
        }

        private void shareToQZone(int shareTo) {
            shareBean.flag = shareTo;
            ShareQQ.shareToQzone2(activity, shareBean);
        }

        private void shareToQQ(int shareTo) {
            shareBean.flag = shareTo;
            ShareQQ.shareToQQ2(activity, shareBean);
        }

        private void shareToWeChatCircle(int shareTo) {
            shareBean.flag = shareTo;
            boolean isAppInstalled = wxApi.isWXAppInstalled();
            boolean isSupportWX = wxApi.isWXAppSupportAPI();
            // Needs both an installed app and API support; otherwise a toast is shown and nothing
            // is sent.
            if (isAppInstalled && isSupportWX){
                // scene 1: moments timeline
                ShareWX.shareToWeChat(wxApi, shareBean, 1, activity);
            }else{
                WboToastUtils.show("没有安装微信");
            }
        }

        private void shareToWeChat(int shareTo) {
            shareBean.flag = shareTo;
            boolean isAppInstalled = wxApi.isWXAppInstalled();
            boolean isSupportWX = wxApi.isWXAppSupportAPI();
            if (isAppInstalled && isSupportWX){
                // scene 0: chat session
                ShareWX.shareToWeChat(wxApi, shareBean, 0, activity);
            }else{
                WboToastUtils.show("没有安装微信");
            }
        }

        @Override
        public void onCancel() {
            if (event != null){
                event.onDismiss();
            }
            activity = null;
            event = null;
        }
    }

    /**
     * Title and content are the nickname followed by fixed resource text, and the link is the
     * download page. The new bean also replaces the shared one.
     */
    public static final ShareBean buildShareBean(String avatar, String nickName){
        String title = nickName + VLResourceUtils.getString(R.string.share_title);
        String content = nickName + VLResourceUtils.getString(R.string.share_content_string);

        String imageUrl = "";
        String imagePath = "";
        // imageUrl stays empty without an avatar, but the disk cache is still queried through the
        // same URL helper.
        if (!VLTextUtils.isEmpty(avatar)){
            imageUrl = WboImageUrlUtils.getAvatarMediumUrl(avatar);

        }
        // When the avatar is already in the loader's disk cache, its file path becomes imagePath;
        // otherwise imagePath stays empty.
        File file = WboImageLoaderModel.getInstance().getImageLoader().getDiskCache().get(
                WboImageUrlUtils.getAvatarMediumUrl(avatar));
        if (file != null && file.exists()) {// 头像图本地已经缓存
            imagePath = file.getPath();
        }
        shareBean = createShareBean(title, content, imageUrl, imagePath, UrlHtmlConstants.downloadAppUrl);
        return shareBean;
    }

    /**
     * Edits the shared bean in place, so it applies to whatever was built last.
     */
    public static final ShareBean setShareImage(String imagePath, int shareType){
        shareBean.imagePath = imagePath;
        shareBean.type = shareType;
        return shareBean;
    }

    public static final ShareBean buildRoomShareBean(String avatar, String nickName, long roomId){
        String title = nickName + VLResourceUtils.getString(R.string.share_title);
        String content = nickName + VLResourceUtils.getString(R.string.share_content_string);

        String imageUrl = "";
        String imagePath = "";
        if (!VLTextUtils.isEmpty(avatar)){
            imageUrl = WboImageUrlUtils.getAvatarMediumUrl(avatar);

        }
        File file = WboImageLoaderModel.getInstance().getImageLoader().getDiskCache().get(
                 WboImageUrlUtils.getAvatarMediumUrl(avatar));
        if (file != null && file.exists()) {// 头像图本地已经缓存
            imagePath = file.getPath();
        }
        // For room 42 the link is the share proxy URL plus ?roomId=42&sa=<product id>&su=<uuid>,
        // and the same uuid is stored on the bean.
        StringBuffer targetUrl = new StringBuffer(UrlDomainConstants.shareProxyUrl);
        String uuid = UUID.randomUUID().toString();
        targetUrl.append("?roomId=").append(roomId).append("&").append("sa=").append(WboAppInfo.getProductId())
                .append("&su=").append(uuid);
        shareBean = createShareBean(title, content, imageUrl, imagePath, targetUrl.toString());
        shareBean.uuid = uuid;
        return shareBean;
    }

    private static final ShareBean createShareBean(String title, String content, String imageUrl, String imagePath,
                                                   String targetUrl){
        // A fresh bean each time, so flag starts at 0 and type at SHARE.
        ShareBean shareBean = new ShareBean();
        shareBean.title = title;
        shareBean.content = content;
        shareBean.imageUrl = imageUrl;
        shareBean.imagePath = imagePath;
        shareBean.targetUrl = targetUrl;
        return shareBean;
    }

    /**
     * Hooks a screen passes in to hear about dismissal and to count each share target chosen.
     */
    public interface IShareEvent {
        public void onDismiss();
        public void shareWeChatCensus();
        public void shareWeChatCircleCensus();
        public void shareQQCensus();
        public void shareQQZoneCensus();
        public void shareSinaCensus();
    }
}
