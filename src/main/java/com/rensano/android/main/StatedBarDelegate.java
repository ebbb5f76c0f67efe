/*
 * Draws one button of a VLStatedButtonBar. onButtonInflate inflates the item layout into the
 * button and keeps its root and label views. onStateChanged then sets the label and switches the
 * text color and background resource between normal and selected. onButtonInflate must run before
 * onStateChanged, because the latter uses rootView and textView.
 */
package com.rensano.android.main;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.frame.ui.VLStatedButtonBar;
import com.rensano.android.R;

public class StatedBarDelegate implements VLStatedButtonBar.VLStatedButton.VLStatedButtonDelegate {
    private String text;
    private int normalBackground;
    private int selectedBackground;
    private View rootView;
    private TextView textView;

    /**
     * normalBg and selectedBg are drawable resource ids, applied as the root's background.
     */
    public StatedBarDelegate(String strText, int normalBg, int selectedBg) {
        text = strText;
        normalBackground = normalBg;
        selectedBackground = selectedBg;
    }

    @Override
    public void onStateChanged(VLStatedButtonBar.VLStatedButton button,
            VLStatedButtonBar.VLStatedButton.VLButtonState state, int parameter) {
        if (textView != null) {
            textView.setText(text);
        }
        // Any state other than StateNormal gets the selected styling.
        if (state == VLStatedButtonBar.VLStatedButton.VLButtonState.StateNormal) {
            textView.setTextColor(Color.parseColor("#595857"));
            rootView.setBackgroundResource(normalBackground);

        } else {
            textView.setTextColor(Color.parseColor("#ff219c"));
            rootView.setBackgroundResource(selectedBackground);
        }
    }

    @Override
    public void onButtonInflate(VLStatedButtonBar.VLStatedButton button, LayoutInflater inflater) {
        // With attachToRoot true, LayoutInflater returns the button itself, so the backgrounds are
        // set on the button.
        rootView = inflater.inflate(R.layout.xiu8tv_main_stated_bar_item, button, true);
        textView = (TextView) rootView.findViewById(R.id.tv);
        textView.setTextSize(16.0f);
    }
}
