/*
 * Builds one tappable row for a NobleShow TJ notice from the view_noble_tj layout, with a level
 * icon shown only for a positive level. It writes a colored sentence with the user, the
 * noble_tuijian texts and the star. When the room context is not pending, a tap shows a toast for
 * the current room or confirms a jump to the star's room. Width is measured without a limit so the
 * sentence stays on one full-length line.
 */
package com.galnotec.live.room.noble.nobleshow.nobletj;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.noble.nobleshow.NobleShow;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.utils.SpannableStringUtils;
import com.rensano.android.activity.R;

public class NobleTJChildView extends LinearLayout {
    private NobleShow show;
    private TextView contentView;
    private ImageView iconView;
    /**
     * Two spaces, inserted around the noble_tuijian texts in setContent.
     */
    private String separator = "  " ;//separator

    public NobleTJChildView(Context context, NobleShow model) {
        super(context);
        this.show = model;
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);// Keep the given width size but let the child measure without a width limit
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
        // Only the width mode is replaced with UNSPECIFIED while the given size is kept, so the
        // row can measure its content wider than that size. The height spec is untouched.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_noble_tj, this, true);
        iconView = (ImageView) root.findViewById(R.id.noble_level_icon);
        contentView = (TextView) root.findViewById(R.id.noble_hold_content);

        // Non-positive levels hide the icon with GONE, leaving no gap. Level 5 passes the "noble_"
        // prefix with "5" to the helper.
        if(show.getNobleLevel() > 0){
            iconView.setImageResource(WboImageUrlUtils.getDrawableResId("noble_",show.getNobleLevel() + ""));
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        setContent(show);

        // A pending room context leaves the row without a click listener.
        if (!RoomContext.getInstance().isPending()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Cast on every tap, so a RoomWatchActivity must be the view's context at that
                    // moment.
                    final RoomWatchActivity activity = (RoomWatchActivity) getContext();
                    // Same room as the current one, so the user gets a toast and no dialog.
                    if (show.getRoomId() == RoomContext.getInstance().getRoomId()) {
                        activity.showToastById(R.string.has_in_this_live);
                    } else {
                        // The escaped literals set the dialog's title, message and two buttons,
                        // with the activity as the dialog context.
                        WboDialogUtils.showConfirmDialog(activity,
                                "\u63d0\u793a", "\u662f\u5426\u8df3\u8f6c\u5230\u8be5\u76f4\u64ad\u95f4\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", new WBoDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onSure(Dialog dialog, int from) {//Agree to join the room
                                        // Confirming starts the star's room, using broadId, roomId
                                        // and avatarStar, and then dismisses the dialog.
                                        // Cancelling only dismisses it.
                                        RoomPresenter.startRoom(activity,  show.getBroadId(), show.getRoomId(), show.getAvatarStar());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(Dialog dialog, int from) {//Refuse to join the room
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    private void setContent(NobleShow show) {
        // Nickname, recommendation text, star nickname, then the recommendation content
        SpannableStringBuilder ssbnickName = new SpannableStringBuilder();
        // For user U and star S, the result is U, two spaces, noble_tuijian_text, two spaces, S,
        // four spaces where S's trailing pair meets the next leading pair, noble_tuijian_content,
        // two spaces. Names are in noble_name_color and the fixed texts in global_white.
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.noble_name_color), ssbnickName, show.getNickName());

        String giveHoldStr = separator + getContext().getString(R.string.noble_tuijian_text) + separator;
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.global_white), ssbnickName, giveHoldStr);
        // A null star nickname is joined by + as the word null.
        String nickNameStar = show.getNickNameStar() + separator;
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.noble_name_color), ssbnickName, nickNameStar);
        String holdContentStr = separator + getContext().getString(R.string.noble_tuijian_content) + separator;
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.global_white), ssbnickName, holdContentStr);
       contentView.setText(ssbnickName);
    }
}
