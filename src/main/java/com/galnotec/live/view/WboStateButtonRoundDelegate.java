/*
 * Button-bar delegate that gives a stated button a small icon and swaps the icon's image between
 * two drawable resources as the button's state changes. onButtonInflate creates the icon view and
 * adds it to the button. onStateChanged then shows the normal resource for StateNormal and the
 * selected resource for any other state.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.frame.ui.VLStatedButtonBar;

public class WboStateButtonRoundDelegate implements VLStatedButtonBar.VLStatedButton.VLStatedButtonDelegate {


    private Context context;

    private ImageView iconView;

    private int normalIconRes;

    private int selectedIconRes;

    public WboStateButtonRoundDelegate(Context context, int normalIconRes, int selectedIconRes) {
        this.context = context;
        this.normalIconRes = normalIconRes;
        this.selectedIconRes = selectedIconRes;
    }

    @Override
    public void onButtonInflate(VLStatedButtonBar.VLStatedButton btn, LayoutInflater inflater) {
        iconView = new ImageView(context);
        // Layout params and padding are raw pixels: a 20 by 20 px box with 5 px on every side
        // leaves 10 by 10 px for the image.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(20, 20);
        iconView.setLayoutParams(layoutParams);
        iconView.setPadding(5, 5, 5, 5);
        btn.addView(iconView);
    }

    @Override
    public void onStateChanged(VLStatedButtonBar.VLStatedButton btn, VLStatedButtonBar.VLStatedButton.VLButtonState state, int index) {
        // Until onButtonInflate has run, iconView is null and state changes are ignored.
        if (null != iconView) {
            if (state == VLStatedButtonBar.VLStatedButton.VLButtonState.StateNormal) {
                iconView.setImageResource(normalIconRes);
            } else {
                iconView.setImageResource(selectedIconRes);
            }
        }
    }
}
