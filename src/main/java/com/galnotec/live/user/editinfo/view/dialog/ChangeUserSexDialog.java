/*
 * Bottom sheet offering male and female options plus cancel. The constructor inflates the layout
 * and wires the cancel button. The two options have no click handling until setOnClickListener3
 * gives them a shared listener.
 */
package com.galnotec.live.user.editinfo.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.user.editinfo.view.IUserDialogView;
import com.rensano.android.activity.R;

/**
 * 选择用户性别 对话框
 */
public class ChangeUserSexDialog extends WboDialogParent implements IUserDialogView{
    private TextView manView,womanView;

   public static IUserDialogView create(Context context){
       return new ChangeUserSexDialog(context);
   }



    @Override
    public void applyWindowStyle(WindowManager.LayoutParams params, Window window, boolean cancelable) {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM; // 显示在底部
        super.applyWindowStyle(params, window, true);
    }

    public ChangeUserSexDialog(Context context) {
        super(context);
        dismiss2();
    }
    /**
     * Each option view is tagged with this dialog, so a listener shared through
     * setOnClickListener3 can reach the dialog through getTag() on the clicked view.
     */
    private void dismiss2(){
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_changeuser_sex, null);
        setContentView(contentView);
        manView = (TextView)contentView. findViewById(R.id.man);
        manView.setTag(this);
        womanView = (TextView)contentView.findViewById(R.id.woman);
        womanView.setTag(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void setOnClickListener3(View.OnClickListener listener) {
        womanView.setOnClickListener(listener);
        manView.setOnClickListener(listener);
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
