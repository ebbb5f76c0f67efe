package com.rensano.android.views;

import android.content.Context;
import android.util.AttributeSet;

import com.android.frame.ui.VLRoundImageView;

/**
 * The older version's round image (head pictures): the framework's VLRoundImageView.
 */
public class RoundImageView extends VLRoundImageView {

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
