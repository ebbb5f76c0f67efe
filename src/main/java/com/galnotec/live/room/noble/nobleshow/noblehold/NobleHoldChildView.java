/*
 * Builds one tappable row for a NobleShow hold notice. It inflates the hold layout and shows a
 * level icon only for a positive level. It then writes a colored sentence naming the user and the
 * star. Unless the room context is pending, a tap either shows a toast or confirms a jump to the
 * star's room. Width is measured without a limit so the line keeps its full length, and the model
 * is set once in the constructor.
 */
package com.galnotec.live.room.noble.nobleshow.noblehold;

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

public class NobleHoldChildView extends LinearLayout {
    private NobleShow show;
    private TextView contentView;
    private ImageView iconView;
    /**
     * Two spaces, used before and after the fixed texts in setContent.
     */
    private String separator = "  " ;//separator

    public NobleHoldChildView(Context context, NobleShow model) {
        super(context);
        this.show = model;
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);// Keep the given width size but let the child measure without a width limit
        // The height spec passes through unchanged. Only the width mode becomes UNSPECIFIED, so
        // the content can measure wider than the given size rather than wrap.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_noble_hold, this, true);
        iconView = (ImageView) root.findViewById(R.id.noble_level_icon);
        contentView = (TextView) root.findViewById(R.id.noble_hold_content);

        // A level of 0 or below hides the icon with GONE so it takes no space. Level 2 asks the
        // helper for the "noble_" prefix with "2".
        if(show.getNobleLevel() > 0){
            iconView.setImageResource(WboImageUrlUtils.getDrawableResId("noble_",show.getNobleLevel() + ""));
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        setContent(show);

        // When the room context is pending, no listener is attached, so taps do nothing.
        if (!RoomContext.getInstance().isPending()) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The cast happens at each tap rather than at build time, so the view's
                    // context must be a RoomWatchActivity when a tap arrives.
                    final RoomWatchActivity activity = (RoomWatchActivity) getContext();
                    // The notice's room is already being watched, so only a toast is shown and no
                    // dialog opens.
                    if (show.getRoomId() == RoomContext.getInstance().getRoomId()) {
                        activity.showToastById(R.string.has_in_this_live);
                    } else {
                        // The escaped literals give the dialog's title, message and button labels,
                        // and the activity serves as the dialog's context.
                        WboDialogUtils.showConfirmDialog(activity,
                                "\u63d0\u793a", "\u662f\u5426\u8df3\u8f6c\u5230\u8be5\u76f4\u64ad\u95f4\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", new WBoDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onSure(Dialog dialog, int from) {//Agree to join the room
                                        // Jumps with broadId and avatarStar as the target and the
                                        // notice's roomId as the room, then closes the dialog.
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
        // Nickname, hold text, star nickname, then the hold content
        SpannableStringBuilder ssbnickName = new SpannableStringBuilder();
        // The user's nickname comes first, in noble_name_color with no separator before it. For
        // user U and star S, the text is U, two spaces, noble_hold_for_str, two spaces, S, then
        // four spaces (S's trailing pair plus the next leading pair), noble_hold_for_text, two
        // spaces.
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.noble_name_color), ssbnickName, show.getNickName());

        String giveHoldStr = separator + getContext().getString(R.string.noble_hold_for_str) + separator;
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.global_white), ssbnickName, giveHoldStr);
        // The star nickname is in the name color; a null star nickname is joined as the word null.
        String nickNameStar = show.getNickNameStar() + separator;
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.noble_name_color), ssbnickName, nickNameStar);
        String holdContentStr = separator + getContext().getString(R.string.noble_hold_for_text) + separator;
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.global_white), ssbnickName, holdContentStr);
       contentView.setText(ssbnickName);
    }
}
