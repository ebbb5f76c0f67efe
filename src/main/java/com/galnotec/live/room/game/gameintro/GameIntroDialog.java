/*
 * Shows a game's rule explanation in a small dialog. The constructor inflates a layout with a
 * title image, intro text and close button and sets it as the content. applyWindowStyle fixes the
 * window at 260 dp wide with wrapped height and a transparent background before the parent's
 * styling runs. showRule fills in content for a known rule and shows the dialog.
 */
package com.galnotec.live.room.game.gameintro;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.frame.utils.VLDensityUtils;
import com.galnotec.live.dialog.WboDialogParent;
import com.rensano.android.activity.R;

/**
 * 功能描述:游戏规则的介绍
 */

public class GameIntroDialog extends WboDialogParent {

    private ImageView titleImage;
    private TextView introText;
    private ImageView closeButton;

    public GameIntroDialog(Context context) {
        super(context);
        initViews(context);
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams windowParams,
            Window dialogWindow, boolean matchScreenWith) {
        // dip2px turns 260 dp into pixels, so the width stays the same physical size across screen
        // densities.
        windowParams.width = VLDensityUtils.dip2px(260);
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // A fully transparent window background leaves only the layout's own drawing visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        super.applyWindowStyle(windowParams, dialogWindow,
                matchScreenWith);
    }

    private void initViews(Context context) {
        // With a null root the XML root's layout params are not applied, so the window size set in
        // applyWindowStyle governs.
        View contentView = LayoutInflater.from(context)
                .inflate(R.layout.game_intro, null);
        titleImage = (ImageView) contentView.findViewById(R.id.game_title);
        introText = (TextView) contentView.findViewById(R.id.game_intro);
        closeButton = (ImageView) contentView.findViewById(R.id.game_close_btn);
        setContentView(contentView);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button is the layout's only way out that this class wires up.
                dismiss();
            }
        });
    }

    /**
     * Only rule 1 sets a title and text. Any other value leaves the inflated defaults. Then the dialog shows.
     */
    public void showRule(int rule) {
        switch (rule) {
            case 1:
                titleImage.setImageResource(R.drawable.game_sandoh_title);
                introText.setText(R.string.game_rule_sendoh);
                break;
        }
        show();

    }
}
