/*
 * Camera settings popup with two tappable rows, camera_setting_tolf and camera_setting_flash, each
 * of which forwards its tap to an IStreamerSettingActionListener. The constructor first configures
 * the window (115 dp wide, wrap-content height, focusable, transparent background), then inflates
 * the menu, and binds click listeners last because binding needs the views found during inflation.
 * The flash label and the flash row's clickability are set from outside through setFlashState and
 * setFlashLocked. showAsDropDown from ICameraSettingView is met by PopupWindow's own method.
 */
package com.galnotec.live.room.view.camerasettingmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.rensano.android.activity.R;

@NBSInstrumented
public class CameraSettinPopupWindow extends PopupWindow implements View.OnClickListener, ICameraSettingView{

    private View menuView;
    private View tolfView;
    private View flashView;
    private TextView flashText;
    /**
     * This is used only to inflate the menu in initViews.
     */
    private Context context;
    /**
     * It stays null until setActionListener is called, and taps made before then are ignored.
     */
    private IStreamerSettingActionListener actionListener;


    public CameraSettinPopupWindow(Context context) {
        this.context = context;
        initPopup();
        initViews();
        // Binding must follow initViews, because both rows are assigned there.
        bindListeners();
    }

    private void bindListeners() {
        tolfView.setOnClickListener(this);
        flashView.setOnClickListener(this);
    }

    private void initViews() {
        menuView = LayoutInflater.from(context).inflate(R.layout.camera_setting_menu, null);
        setContentView(menuView);
        tolfView = menuView.findViewById(R.id.camera_setting_tolf);
        flashView = menuView.findViewById(R.id.camera_setting_flash);
        flashText = (TextView) menuView.findViewById(R.id.camera_setting_flash_text);
    }

    private void initPopup() {

        this.setWidth(VLDensityUtils.dip2px(115));
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        applyBackground(this, true, -1);
    }

    public void applyBackground(PopupWindow popupWindow, boolean isFocusable, int systemUiVisibility) {
        if (isFocusable ) {
            this.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    /**
     * Locking forces the flash_open label and blocks taps on the flash row. Unlocking only
     * restores clickability and leaves the label to setFlashState.
     */
    @Override
    public void setFlashLocked(boolean select) {
        if (select) {
            flashView.setClickable(false);
            flashText.setText(R.string.camera_setting_flash_open);
        } else {
            flashView.setClickable(true);
        }
    }
    
    @Override
    public void setActionListener(IStreamerSettingActionListener listener){
        actionListener = listener;
    }

    @Override
    public void setFlashState(boolean select) {
        // true selects the flash_close label and false selects the flash_open label.
        if (select) {
            flashText.setText(R.string.camera_setting_flash_close);
        } else {
            flashText.setText(R.string.camera_setting_flash_open);
        }
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls to the instrumentation engine bracket the dispatch and stay
        // paired on every path.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.camera_setting_tolf:
                if (actionListener != null) {
                    actionListener.onTolfClick();
                }
                break;
            case R.id.camera_setting_flash:
                if (actionListener != null) {
                    actionListener.onFlashClick();
                }
                break;

        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * These IComponentView methods do nothing here, and getVisibility always returns 0, which is
     * the value of View.VISIBLE; the popup appears only through showAsDropDown.
     */
    @Override
    public void setVisibility(int visibility) {
        
    }

    @Override
    public int getVisibility() {
        return 0;
    }

    @Override
    public int getHeight() {
        // This reports the measured menu content through VLDensityUtils instead of the window's
        // WRAP_CONTENT height setting.
        return VLDensityUtils.getViewDimention(menuView, 0);
    }

}
