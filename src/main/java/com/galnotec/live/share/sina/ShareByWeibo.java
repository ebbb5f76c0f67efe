/*
 * Shares a ShareBean to Weibo through the Weibo SDK, authorizing first when the stored token is no
 * longer valid. share prepares shareBitmap from the image URL. It then either sends at once when
 * checkSessionValid passes, or starts SSO authorization, whose AuthDialogListener stores the new
 * token and then sends. sendMultiMessage builds a text-plus-image or an image-only message from
 * shareBean.type and hands it to IWeiboShareAPI with the stored token and authInfo. The Activity
 * passed in is finished when authorization fails or is cancelled, and when a send made after
 * authorization throws.
 */
package com.galnotec.live.share.sina;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.share.bean.ShareBean;
import com.rensano.android.activity.R;

/**
 * Kept as one shared instance, so authInfo carries over from one share to the next.
 * loadShareImage fills shareBitmap, and createImageObject reads it.
 */
@NBSInstrumented
public class ShareByWeibo {

    /**
     * Set by the first getInstance call and returned by every later one.
     */
    private static ShareByWeibo instance;

    /**
     * Image for type-1 messages. It is reset to null and reloaded by each share call, and it is
     * replaced by the decoded file in the image-only branch.
     */
    private Bitmap shareBitmap;

    private AuthInfo authInfo;

    private ShareByWeibo() {
    }

    // 单例模式
    public static ShareByWeibo getInstance() {
        if (instance == null) {
            instance = new ShareByWeibo();
        }
        return instance;
    }

    /**
     * Receives the result of the SSO authorization started by share. It carries the activity, bean
     * and API it needs to send the message once a valid token arrives.
     */
    public class AuthDialogListener implements WeiboAuthListener {

        private Activity activity = null;

        private Oauth2AccessToken accessToken = null;

        private ShareBean shareBean;
        private IWeiboShareAPI shareApi;

        public AuthDialogListener(Activity activity, ShareBean shareBean,
                                  IWeiboShareAPI shareApi) {
            this.activity = activity;
            this.shareBean = shareBean;
            this.shareApi = shareApi;
        }

        @Override
        public void onComplete(Bundle bundle) {
            // 得到用户的token
            accessToken = Oauth2AccessToken.parseAccessToken(bundle);
            // Only a valid token is stored and followed by the send. An invalid one shows a
            // message and closes the activity.
            if (accessToken.isSessionValid()) {
                AccessTokenKeeper.writeAccessToken(activity, accessToken);

                try {
                    sendMultiMessage(activity, shareBean, shareApi);
                } catch (WeiboException e) {
                    e.printStackTrace();
                    Toast.makeText(activity, "微博分享失败", Toast.LENGTH_SHORT).show();
                    activity.finish();
                }
            } else {
                Toast.makeText(activity, "微博授权失败", Toast.LENGTH_SHORT).show();
                activity.finish();
            }
        }

        @Override
        public void onWeiboException(WeiboException e) {

            // Any authorization error reports failure and closes the activity without sending.
            Toast.makeText(activity, "微博授权失败", Toast.LENGTH_SHORT).show();
            activity.finish();
        }

        @Override
        public void onCancel() {
            // Cancelling closes the activity without showing a message.
            activity.finish();
        }

    }

    /**
     * Returns true only when the stored token is still valid. Otherwise it also deletes the stored
     * token and all WebView cookies, so the next authorization starts without the old login state.
     */
    private boolean checkSessionValid(Context context) {
        boolean bResult = true;
        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(context);
        // 判断session是否过期
        if (!accessToken.isSessionValid()) {
            // 清除本地Token
            AccessTokenKeeper.clear(context);
            // 清除Cookie
            clearCookies(context);
            bResult = false;
        }
        return bResult;
    }

    private AuthInfo createAuthInfo(Activity activity) {
        String redirectUrl = "http://m.shareapp.example";
        return new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", redirectUrl,
                null);
    }

    /**
     * authInfo is assigned here, and in sendMultiMessage when no authorization has run yet in
     * this process.
     */
    private SsoHandler startSsoAuthorize(Activity activity,
                                         WeiboAuthListener listener, SsoHandler ssoHandler) {

        // createAuthInfo never returns null, so a handler is always created and authorize is
        // always called; the listener receives that authorization's result.
        authInfo = createAuthInfo(activity);
        if (authInfo != null) {
            ssoHandler = new SsoHandler(activity, authInfo);
            ssoHandler.authorize(listener);

        }
        return ssoHandler;
    }

    private void clearCookies(Context context) {
        // Clear all cookies
        CookieManager.getInstance().removeAllCookie();
    }

    /**
     * Returns null when the stored session was valid and the message was sent straight away, and
     * returns the new SsoHandler when authorization was started instead. A send failure on this
     * path shows a toast but, unlike the listener path, leaves the activity open.
     */
    public SsoHandler share(Activity activity, ShareBean shareBean,
                            IWeiboShareAPI shareApi) {
        SsoHandler mSsoHandler = null;

        // Runs before the session check so that shareBitmap is ready for either path, including
        // the later send from AuthDialogListener.
        loadShareImage(activity, shareBean.imageUrl);

        if (checkSessionValid(activity)) {
            try {
                sendMultiMessage(activity, shareBean, shareApi);
            } catch (WeiboException e) {
                e.printStackTrace();
                Toast.makeText(activity, "微博分享失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            mSsoHandler = startSsoAuthorize(activity, new AuthDialogListener(
                    activity, shareBean, shareApi), mSsoHandler);
        }
        return mSsoHandler;
    }

    private TextObject createTextObject(String text) {
        TextObject textObject = new TextObject();

        textObject.text = text;

        return textObject;
    }

    private ImageObject createImageObject(Activity activity, ShareBean shareBean) {
        ImageObject imageObject = new ImageObject();
        // loadShareImage clears shareBitmap first, so a bitmap from an earlier share is not used
        // here. The app icon is used only when the field is null.
        if (shareBitmap != null) {
            imageObject.setImageObject(shareBitmap);
        } else {
            imageObject
                    .setImageObject(NBSBitmapFactoryInstrumentation.decodeResource(activity.getResources(),
                            R.drawable.icon));
        }
        return imageObject;
    }

    private void sendMultiMessage(final Activity activity, ShareBean shareBean,
                                  IWeiboShareAPI shareApi) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();

        // Stays empty when no stored token is returned, and the empty string is then passed to
        // sendRequest.
        String token = "";

        // Type 1 shares text, link and image. Any other type shares only the local file at
        // imagePath. The text joins content and targetUrl with a space, e.g. "Hi" and "u/1"
        // give "Hi u/1".
        if (1 == shareBean.type) {
            weiboMessage.textObject = createTextObject(shareBean.content
                    + " " + shareBean.targetUrl);
            weiboMessage.imageObject = createImageObject(activity, shareBean);

            // The transaction id is the current time in milliseconds, as a decimal string.
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
        } else {
            // This overwrites shareBitmap; the next loadShareImage clears it again.
            weiboMessage.imageObject = createImageObjectFromPath(shareBean);
            request.transaction = String.valueOf(System.currentTimeMillis());
            request.multiMessage = weiboMessage;
        }

        Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(activity);

        if (accessToken != null) {
            token = accessToken.getToken();
        }
        if (authInfo == null) {
            authInfo = createAuthInfo(activity);
        }
        shareApi.sendRequest(activity, request, authInfo, token,
                new WeiboAuthListener() {

                    // Errors and cancellation during the send are ignored: nothing is shown and
                    // the activity is left open.
                    @Override
                    public void onWeiboException(WeiboException e) {
                    }

                    // If the SDK authorizes as part of the send, its new token replaces the stored
                    // one, so a later share passes checkSessionValid and skips SSO.
                    @Override
                    public void onComplete(Bundle bundle) {
                        Oauth2AccessToken newToken = Oauth2AccessToken
                                .parseAccessToken(bundle);
                        AccessTokenKeeper.writeAccessToken(activity, newToken);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private ImageObject createImageObjectFromPath(ShareBean shareBean) {
        ImageObject imageObject;
        imageObject = new ImageObject();

        shareBitmap = NBSBitmapFactoryInstrumentation
                .decodeFile(shareBean.imagePath);

        imageObject.setImageObject(shareBitmap);

        return imageObject;
    }

    /**
     * Tries the image loader's disk cache first. If the URL is not cached or does not decode, it
     * asks the loader to display the URL into a throwaway ImageView with disk caching on, then
     * reads the disk cache once more. An empty URL leaves shareBitmap null, and so does a second
     * miss, so createImageObject then uses the app icon.
     */
    private void loadShareImage(Activity activity, String imageUrl) {
        ImageLoader imageLoader = WboImageLoaderModel.getInstance().getImageLoader();
        String path;
        shareBitmap = null;
        if (!TextUtils.isEmpty(imageUrl)) {
            try {
                // get returns null for a URL that is not cached, and the exception that follows is
                // caught below and counted as a miss.
                path = imageLoader.getDiskCache().get(imageUrl).getAbsolutePath();
                shareBitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
            } catch (Exception e) {
                shareBitmap = null;
            }
            if (shareBitmap == null) {

                DisplayImageOptions options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true).cacheOnDisk(true)
                        .showImageForEmptyUri(R.drawable.icon)
                        .showImageOnFail(R.drawable.icon)
                        .build();

                // The ImageView is never attached to a window; it only gives displayImage a target
                // so that the download and disk caching take place.
                ImageView ivIMageView = new ImageView(activity);

                imageLoader.displayImage(imageUrl, ivIMageView, options);
                try {
                    path = imageLoader.getDiskCache().get(imageUrl)
                            .getAbsolutePath();
                    shareBitmap = NBSBitmapFactoryInstrumentation.decodeFile(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

}
