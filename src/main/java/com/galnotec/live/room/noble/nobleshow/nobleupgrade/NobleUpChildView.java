/*
 * Builds one announcement row for a noble upgrade or a noble opening. The constructor stores the
 * NobleShow, then inflates the layout into this LinearLayout, loads the avatar and the level
 * badge, and composes the colored message. All content is fixed at construction and nothing
 * updates it later, so a different show needs a new view. Width is measured without a limit so the
 * message keeps its natural length.
 */
package com.galnotec.live.room.noble.nobleshow.nobleupgrade;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.noble.nobleshow.NobleShow;
import com.galnotec.live.utils.SpannableStringUtils;
import com.rensano.android.activity.R;

public class NobleUpChildView extends LinearLayout {
    private NobleShow show;
    /**
     * Two spaces placed before and after the greeting and again before the closing text, which
     * keeps the colored spans apart.
     */
    private String separator = "  ";
    private ImageView avatarImage;
    private ImageView hzIcon;
    private TextView contentText;

    public NobleUpChildView(Context context, NobleShow show) {
        super(context);
        this.show = show;
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the parent's width figure but switches the mode to UNSPECIFIED, so children are
        // measured at their natural width rather than being held to the parent's width.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED),
                heightMeasureSpec);
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_noble_up, this, true);
        hzIcon = (ImageView) findViewById(R.id.noble_hz);
        avatarImage = (ImageView) view.findViewById(R.id.avatar);
        contentText = (TextView) view.findViewById(R.id.noble_up_content);
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(show.getAvatar()), avatarImage);
        // The badge drawable is looked up from the prefix "noble_hz" and the level as a string, so
        // level 3 looks up with "noble_hz" and "3".
        hzIcon.setImageResource(WboImageUrlUtils.getDrawableResId("noble_hz", show.getNobleLevel() + ""));
        setContent(show);
    }

    /**
     * Appends three spans in order: a white greeting, the nickname in noble_name_color, then white
     * text made of the upgrade or opening phrase, the noble name and a closing phrase.
     */
    private void setContent(NobleShow show) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int whiteColor = getContext().getResources().getColor(R.color.global_white);
        int colorRed = getContext().getResources().getColor(R.color.noble_name_color);
        SpannableStringUtils.appendColoredText(whiteColor, ssb, separator
                + getContext().getString(R.string.noble_upgrade_congratulations) + separator);
        SpannableStringUtils.appendColoredText(colorRed, ssb, show.getNickName());
        String text;
        // Type 1 selects the upgrade wording; any other type, including 0, gets the opening
        // wording.
        if (show.getType() == 1) {
            text = getContext().getString(R.string.noble_upgrade_text);
        } else {
            text = getContext().getString(R.string.noble_open_text);
        }
        SpannableStringUtils.appendColoredText(whiteColor, ssb, separator + text + show.getName()
                + getContext().getString(R.string.noble_upgrade_content));
        contentText.setText(ssb);

    }
}
