/*
 * Drives the live-prepare screen. It opens that screen and, when a live type is chosen, either
 * shares first or asks the server to start a live with the title, user id and type. A successful
 * start marks the user as host, asks for camera and microphone permission, then opens the live
 * screen and closes this one. A failure marks the user as audience and puts the server's message
 * in the title. Message 43 and any activity result run the start request again.
 */
package com.galnotec.live.room.live.prepare.presenter;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLResourceUtils;
import com.galnotec.census.annotation.FromTrace;
import com.galnotec.census.annotation.PointTrace;
import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.room.live.live.model.ILiveModel;
import com.galnotec.live.room.live.live.model.LiveModel;
import com.galnotec.live.room.live.live.presenter.LivePresenter;
import com.galnotec.live.room.live.prepare.view.IRoomLivePrepareView;
import com.galnotec.live.room.live.prepare.view.RoomLivePrepareActivity;
import com.galnotec.live.share.presenter.ShareUtils;
import com.galnotec.live.user.commonbean.UserBaseBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.utils.IntentUtils;
import com.rensano.android.activity.R;

/**
 * 直播预览窗口逻辑
 * 
 */
public class RoomLivePreparePresenter extends Presenter {

    private IRoomLivePrepareView view;
    /**
     * liveType keeps the type from startLiveWithType for queryLiveState, which may run later from
     * a message or an activity result. It stays 0 until set.
     */
    private int liveType;
    private ILiveModel liveModel;

    public RoomLivePreparePresenter(IRoomLivePrepareView view) {
        this.view = view;
        liveModel = LiveModel.getInstance();
    }

    /**
     * Registers for message 43 through requestData and asks the live model for its live switch
     * with no handler, so nothing here sees that result.
     */
    public void unregisterMessages() {
        requestData();
        liveModel.fetchLiveSwitch(null);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @PointTrace(event = "live_start_click")
    public static void startSelf(Context context, boolean gameMode){
        Intent intent = new Intent(context, RoomLivePrepareActivity.class);
        // gameMode是否以电竞模式进入，否则进入以普通模式进入
        intent.putExtra("ISGAMELIVE",gameMode);
        IntentUtils.startActivityWithAnim(context, intent, R.anim.push_in_from_bottom,
                R.anim.push_out_to_bottom_no_translate);
    }

    public static void startNormalLive(Context context){
        RoomLivePreparePresenter.startSelf(context, false);
    }

    /**
     * A non-zero status from the view is handed to share as the share type, and no live request is
     * sent from this call. Status 0 goes straight to queryLiveState. For example, status 2 opens
     * sharing with type 2.
     */
    public void startLiveWithType(int type){
        liveType = type;
        int status = view.getStatus();
        if(status != 0){
            share(status);
        }else{
            queryLiveState();
        }
    }

    /**
     * 获取相关权限
     */
    public void requestPermissions(){
        // Both permissions are asked for together. Only when they are granted does it open the
        // live screen and finish this one; a denial shows a short toast.
        view.getActivity().requestAppPermissions(new String[]{
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
        }, new WboActivity.PermissionHandler() {
            @Override
            public void onGranted() {
                LivePresenter.startLiveActivity(view.getContext());
                view.finish();
            }

            @Override
            public void onDenied() {
                Toast.makeText(view.getActivity(), R.string.permission_cancel_tips, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldShowDeniedTip() {
                // The dialog cannot be cancelled by tapping outside it. Its positive button opens
                // this app's system details page so the user can grant the permissions there, and
                // the negative button only closes it.
                new AlertDialog.Builder(view.getActivity())
                        .setTitle(R.string.permission_dialog_title)
                        .setMessage(R.string.permission_dialog_message_camera_audio)
                        .setPositiveButton(R.string.permission_dialog_positive_btn,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                            int which) {
                                        Intent intent =
                                                new Intent(
                                                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        Uri uri =
                                                Uri.fromParts("package", view.getActivity()
                                                        .getPackageName(), null);
                                        intent.setData(uri);
                                        view.getActivity().startActivity(intent);
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton(R.string.permission_dialog_negative_btn, null)
                        .setCancelable(false).show();
                return true;
            }
        });
    }

    private void requestData() {
        // Message 43 is the only one this presenter subscribes to, and onMessage answers it by
        // querying the live state again.
        int[] notifyTypes = { 43 };
        registerMessages(notifyTypes);
    }

    private void share(int type){
        // The share content is built from the current user's avatar and nickname before the share
        // listener is made.
        ShareUtils.buildShareBean(UserModel.getInstance().getUser().avatar,
                UserModel.getInstance().getUser().nickName);
        ShareUtils.createListener(view.getActivity(), new ShareUtils.IShareEvent() {
            // These callbacks have empty bodies; each carries only a FromTrace annotation naming
            // its share channel.
            @FromTrace(event = "share", from = "sina")
            @Override
            public void shareSinaCensus() {
            }

            @FromTrace(event = "share", from = "pyq")
            @Override
            public void shareWeChatCircleCensus() {
            }

            @FromTrace(event = "share", from = "qq")
            @Override
            public void shareQQCensus() {
            }

            @FromTrace(event = "share", from = "qqzone")
            @Override
            public void shareQQZoneCensus() {
            }

            @FromTrace(event = "share", from = "wx")
            @Override
            public void shareWeChatCensus() {
            }

            @Override
            public void onDismiss() {
            }
        }).onShare(type);
    }

    /**
     * Every result re-runs queryLiveState. Request code 256 stops there, while any other code is
     * also passed to ShareUtils.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 256){
            queryLiveState();
        }else{
            queryLiveState();
            ShareUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onMessage(int what, Object msg) {
        super.onMessage(what, msg);
        switch (what) {
            case 43:
                // The query is put on the scheduler with zero delay instead of running inline in
                // the message callback.
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean success) {
                        queryLiveState();
                    }

                });
                break;
            default:
                break;
        }
    }

    @Override
    @PointTrace(event = "live_shut_click")
    public void finish(){
        view.finish();
    }

    public void queryLiveState(){
        // A null or empty title blocks here, before the server starts the live.
        if(TextUtils.isEmpty(view.getTitle())){
            view.showToast(VLResourceUtils.getString(R.string.prepare_title_cannt_beempty));
            return;
        }
        // The title is read again for the request, and liveType comes from the last
        // startLiveWithType call. The role is set on the shared user object, so any later reader
        // of the user sees host or audience.
        liveModel.startLive(view.getTitle(), LoginModel.getInstance().getUserId(), liveType,
                new VLAsyncHandler<Boolean>(null, 0) {
                    @Override
                    protected void onFinished(boolean success) {
                        if (success) {
                            UserModel.getInstance().getUser().mRole = UserBaseBean.Role.host;
                            requestPermissions();
                        }else{
                            UserModel.getInstance().getUser().mRole = UserBaseBean.Role.audience;
                            // On failure the handler's message replaces the title, so the server's
                            // reason shows where the title was.
                            view.setTitle(getMessage());
                        }
                    }
                });
    }
}
