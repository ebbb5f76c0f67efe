/*
 * Builds one game danmaku item from a bean by inflating the item layout into itself, choosing one
 * of two title images from the parity of the current time, loading the user's small avatar, and
 * filling in the message and first award entry. Its measure pass lifts the parent's width limit,
 * so the item reports its natural width, which the container uses to time its slide.
 */
package com.galnotec.live.room.game.gamedanmakuview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.rensano.android.activity.R;

public class DanmakuGameChildView extends LinearLayout {

    private ImageView titleImage;
    private VLRoundImageView avatarView;
    private TextView contentText;
    private TextView numText;
    private DanmakuGameBean bean;

    public DanmakuGameChildView(Context context, DanmakuGameBean bean) {
        super(context);
        this.bean = bean;
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the given size but switches the width mode to UNSPECIFIED, so children are
        // measured at full content width instead of being squeezed to fit.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_danmaku_game_child, this, true);
        titleImage = (ImageView) view.findViewById(R.id.title);
        avatarView = (VLRoundImageView) view.findViewById(R.id.avatar);
        contentText = (TextView) view.findViewById(R.id.content);
        numText = (TextView) view.findViewById(R.id.xz_num);

        // An even or odd millisecond count picks the title, so the choice varies from item to
        // item.
        if (System.currentTimeMillis() % 2 == 0) {
            titleImage.setImageResource(R.drawable.game_title_nitian);
        } else {
            titleImage.setImageResource(R.drawable.game_title_word_brother);
        }
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarSmallUrl(bean.getUser().getAvatar()), avatarView);

        contentText.setText(bean.getMsg());
        // An empty award list shows empty text instead of failing on get(0).
        numText.setText(bean.getAwardList().size() > 0 ? bean.getAwardList().get(0) : "");
    }
}
