/*
 * Registers a Weibo share API, then starts sharing the intent's ShareBean through ShareByWeibo.
 * When the activity is recreated from saved state or gets a new intent, it passes that intent to
 * the SDK instead, so the outcome arrives in onResponse. onActivityResult forwards results to the
 * SsoHandler that the share returned, if there is one. onResponse shows one of three toasts and
 * finishes, so a reply ends this activity.
 */
package com.galnotec.live.share.view;

import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.share.bean.ShareBean;
import com.galnotec.live.share.sina.ShareByWeibo;
import com.rensano.android.activity.R;

/**
 * Shares the "sharedata" bean to Weibo (signing in first when needed) and shows how it ended.
 */
public class WeiBoShareCallBackActivity extends WboActivity implements IWeiboHandler.Response {
    private IWeiboShareAPI weiboApi;
    private SsoHandler ssoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        weiboApi = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        weiboApi.registerApp();
        // On recreation the share is not started again; only the current intent is handled, and
        // ssoHandler stays null.
        if (savedInstanceState != null) {
            weiboApi.handleWeiboResponse(getIntent(), this);
            return;
        }
        ShareBean shareBean = (ShareBean) getIntent().getSerializableExtra("sharedata");
        // A missing bean finishes the activity without any toast.
        if (shareBean == null) {
            finish();
            return;
        }
        ssoHandler = ShareByWeibo.getInstance().share(this, shareBean, weiboApi);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps the reply intent as the current one, so a later recreation hands this
        // intent to the SDK.
        setIntent(intent);
        weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ssoHandler is null after recreation, or when share returned null, and then the result is
        // dropped.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /** errCode 0 shared, 1 cancelled, anything else failed. */
    @Override
    public void onResponse(BaseResponse response) {
        if (response.errCode == 0) {
            showToastById(R.string.activity_share_weibo_success);
        } else if (response.errCode == 1) {
            showToastById(R.string.activity_share_weibo_cancle);
        } else {
            showToastById(R.string.activity_share_weibo_failed);
        }
        finish();
    }
}
