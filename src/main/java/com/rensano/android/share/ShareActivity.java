/*
 * Shows a sheet of share targets and sends the ShareBean it receives to a WeChat chat, the WeChat
 * timeline, QQ, Qzone or Weibo. startShare stores the bean under the "sharedata" extra and opens
 * this activity with a slide-in animation. onCreate reads the bean back, wires the buttons and
 * creates the WeChat and Weibo APIs that onClick uses. Results return three ways: QQ and Qzone
 * results pass through onActivityResult to ShareQQ's shared listener, Weibo authorization goes to
 * the SsoHandler kept from the last Weibo click, and Weibo share results reach onResponse through
 * onNewIntent or a recreated onCreate.
 */
package com.rensano.android.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.android.frame.utils.VLResourceUtils;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.dialog.DialogUtils;
import com.rensano.android.share.sina.ShareByWeibo;
import com.rensano.android.user.UserModel;

public class ShareActivity extends Xiu8Activity implements OnClickListener, IWeiboHandler.Response{

    /**
     * Read from the intent in onCreate; each share button takes its data from this bean.
     */
    private ShareBean shareBean;
    private TextView wxSessionView; // 发送朋友
    private TextView wxTimelineView; // 发送朋友圈
    private TextView qqView; // 发QQ
    private TextView qzoneView; // 发QQ空间
    private TextView weiboView; // 发送到新浪
    private TextView closeView; // 取消分享
    private IWXAPI wxApi;// 微信API

    /** 微博 SSO 授权句柄，授权回调需要在 onActivityResult 中转交 */
    private SsoHandler ssoHandler;

    /** 微博分享接口实例 */
    private IWeiboShareAPI weiboApi;

    /**
     * Must run after setContentView, because findViewById searches the inflated share_dialog
     * layout. The root share_dialog_layout also gets this listener, so a tap on the root layout
     * closes the sheet the same way cancel does.
     */
    private void initViews() {
        wxSessionView = (TextView) findViewById(R.id.share_wxsession);
        wxTimelineView = (TextView) findViewById(R.id.share_wxtimeline);
        qqView = (TextView) findViewById(R.id.share_qq);
        qzoneView = (TextView) findViewById(R.id.share_qzone);
        weiboView = (TextView) findViewById(R.id.share_weibo);
        closeView = (TextView) findViewById(R.id.share_cancel);

        findViewById(R.id.share_dialog_layout).setOnClickListener(this);

        wxSessionView.setOnClickListener(this);
        wxTimelineView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        qzoneView.setOnClickListener(this);
        weiboView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }


    /**
     * @param context 必须是 Xiu8Activity
     * @description: 启动分享activity
     */
    public static final void startShare(Context context,
                                        ShareBean shareBean) {
        // The cast below needs context to be a Xiu8Activity; any other Context throws
        // ClassCastException after startActivity has already been called.
        Intent intent = new Intent(context,
                ShareActivity.class);
        // The key must match the one onCreate passes to getSerializableExtra, which is why
        // ShareBean is Serializable.
        intent.putExtra("sharedata", shareBean);
        context.startActivity(intent);
        ((Xiu8Activity)context).overridePendingTransition(com.rensano.android.R.anim.activity_in_bottom, 0);
    }

    @Override
    public void finish() {
        // Pairs with the slide-in from startShare, so every close, whether from cancel or the root
        // layout, leaves with activity_out_bottom.
        super.finish();
        overridePendingTransition(0, com.rensano.android.R.anim.activity_out_bottom);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // SSO 授权回调
        if (ssoHandler != null) {
            // Set only after a Weibo click that started authorization; forwarding lets the SSO
            // flow finish and reach AuthDialogListener.onComplete.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }

        // QQ results are forwarded only when UserModel.mTencent exists, the same object ShareQQ
        // shares through. Both request codes go to ShareQQ's single listener, so its toast does
        // not say which target was used.
        if (UserModel.mTencent != null) {
            if (requestCode == 10103) {
                // 分享QQ
                Tencent.onActivityResultData(requestCode, resultCode, data, ShareQQ.qqShareListener);
            }else if (requestCode == 10104) {
                // 分享Qzone
                Tencent.onActivityResultData(requestCode, resultCode, data, ShareQQ.qqShareListener);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_wxsession:
                // WeChat is tried only when the app is installed and supports the API; otherwise a
                // dialog offers to install it. In ShareWX the last argument picks the scene: 0
                // sends to a chat, any other value posts to the timeline, and 1 also replaces the
                // title with the content.
                if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
                    ShareWX.wechatShare(wxApi, shareBean.targetUrl, shareBean.imagePath, shareBean.title, shareBean.content,0);
                } else {
                    DialogUtils.toInstallWXPageDialog(this);
                }
                break;
            case R.id.share_wxtimeline:
                if (wxApi.isWXAppInstalled() && wxApi.isWXAppSupportAPI()) {
                    ShareWX.wechatShare(wxApi, shareBean.targetUrl, shareBean.imagePath, shareBean.title, shareBean.content,1);
                } else {
                    DialogUtils.toInstallWXPageDialog(this);
                }
                break;
            case R.id.share_qq:
                // QQ and Qzone take imageUrl, whereas WeChat takes the local imagePath; no install
                // check is made for them here.
                ShareQQ.shareQQ(this, shareBean.title, shareBean.targetUrl, shareBean.content, shareBean.imageUrl);
                break;
            case R.id.share_qzone:
                ShareQQ.shareQzone(this, shareBean.title, shareBean.targetUrl, shareBean.content, shareBean.imageUrl);
                break;
            case R.id.share_weibo:
                // share returns an SsoHandler only when it starts authorization and null
                // otherwise, so this field is also cleared after a direct send.
                ssoHandler = ShareByWeibo.getInstance().share(this, shareBean, weiboApi);
                break;
            case R.id.share_cancel:
            case R.id.share_dialog_layout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_dialog);
        // Null when the activity was started without the "sharedata" extra.
        shareBean = (ShareBean)getIntent().getSerializableExtra(
                "sharedata");
        initViews();

        // init wxapi
        wxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");

        /**
		 * 创建微博分享接口实例
		 */
		weiboApi = WeiboShareSDK.createWeiboAPI(this, VLResourceUtils.getString(R.string.weibo_app_key));

		/**
		 * 注册微博到微博客户端程序
		 */
		weiboApi.registerApp();

		// 当 Activity 被重新初始化时，需要调用 handleWeiboResponse 来接收微博客户端返回的数据
		if (savedInstanceState != null) {
			weiboApi.handleWeiboResponse(getIntent(), this);
		}
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处接收微博客户端返回的数据
		weiboApi.handleWeiboResponse(intent, this);
    }

    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes other than 0, 1 and 2 show nothing; the failure toast adds the SDK's errMsg after
        // the fixed "Error Message: " text.
        switch (baseResp.errCode) {
            case 0: // 成功
            	Toast.makeText(this, VLResourceUtils.getString(R.string.weibosdk_demo_toast_share_success), Toast.LENGTH_LONG).show();
                break;
            case 1: // 取消
            	Toast.makeText(this, VLResourceUtils.getString(R.string.weibosdk_demo_toast_share_canceled), Toast.LENGTH_LONG).show();
                break;
            case 2: // 失败
            	Toast.makeText(this, 
            			VLResourceUtils.getString( R.string.weibosdk_demo_toast_share_failed) + "Error Message: " + baseResp.errMsg,
            			Toast.LENGTH_LONG).show();
                break;
            default:
                break;
        }
    }
}
