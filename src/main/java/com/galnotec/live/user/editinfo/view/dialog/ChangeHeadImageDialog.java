/*
 * Bottom sheet for choosing a new avatar from the camera or from local storage. Each constructor
 * inflates the layout and binds the buttons, and the cancel button dismisses the dialog. The two
 * choice buttons report to a SelectIamgeClickListener through onClick, unless setOnClickListener3
 * later replaces that routing with the caller's own listener.
 */
package com.galnotec.live.user.editinfo.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.user.editinfo.view.IUserDialogView;
import com.rensano.android.activity.R;

/**
 * 对话框类
 */
public class ChangeHeadImageDialog extends WboDialogParent implements View.OnClickListener,IUserDialogView {
    private Button localButton;
    private Button cameraButton;

    public static IUserDialogView create(Context context){
        return new ChangeHeadImageDialog(context);
    }

    public static IUserDialogView create(Context context,SelectIamgeClickListener listener){
        return  new ChangeHeadImageDialog(context,listener);
    }
    /**
     * May stay null, because the single-argument constructor leaves it unset; onClick then ignores
     * clicks on the choice buttons.
     */
    public SelectIamgeClickListener listener;

    /**
     * The listener is assigned after the chained constructor has bound the buttons. This still
     * works because onClick reads the field at click time.
     */
    public ChangeHeadImageDialog(Context context, SelectIamgeClickListener listener) {
        this(context, 0);
        this.listener = listener;
         dismiss2();
        bindListeners();

    }

    public ChangeHeadImageDialog(Context context) {
        this(context, 0);
    }



    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window, boolean cancelable) {
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        super.applyWindowStyle(params, window, true);

    }

    /**
     * Both other constructors chain here, so the layout and listeners are in place before any
     * public method can run.
     */
    public ChangeHeadImageDialog(Context context, int theme) {
        super(context, theme);
      dismiss2();
        bindListeners();
    }

    /**
     * Inflates the avatar-choice layout and makes it the content view. bindListeners depends on
     * this step, since its findViewById calls search that content.
     */
    public void dismiss2(){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_change_user_headimage, null);
        setContentView(contentView);
    }

    public void bindListeners() {
        findViewById(R.id.userhead_cancel_btn).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChangeHeadImageDialog.this.dismiss();
            }
        });
        // The choice buttons get this dialog as their listener, so their clicks go through onClick
        // below.
        cameraButton = (Button) findViewById(R.id.user_camera_update_btn);
        localButton = (Button) findViewById(R.id.user_lcoal_update_btn);
        //绑定监听
        cameraButton.setOnClickListener(this);
        localButton.setOnClickListener(this);

    }

    //定义接口
    public interface SelectIamgeClickListener {
        public void onLocalSelected(ChangeHeadImageDialog dialog);

        public void onCameraSelected(ChangeHeadImageDialog dialog);
    }

    //重写方法
    @Override
    public void onClick(View view) {
        // Without a listener, clicks do nothing and the dialog stays open; with one, the listener
        // receives this dialog.
        if (listener == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.user_camera_update_btn:
                listener.onCameraSelected(this);
                break;
            case R.id.user_lcoal_update_btn:
                listener.onLocalSelected(this);
                break;
        }
    }

    @Override
    public void setOnClickListener3(View.OnClickListener listener) {
        localButton.setOnClickListener(listener);
        cameraButton.setOnClickListener(listener);
    }


    @Override
    public void show() {
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
