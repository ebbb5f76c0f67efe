/*
 * Builds one tappable headline row for a NobleTop. The constructor stores the model, inflates the
 * layout, sets the level badge and background, and writes the colored text. Unless the room
 * context is pending, it also wires a click that either shows a toast or asks before jumping to
 * the headline's room. The row is measured with an unbounded width so its single line keeps its
 * full length. The model is fixed at construction and is not updated afterwards.
 */
package com.galnotec.live.room.noble.noblerocket;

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
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.room.watch.view.RoomWatchActivity;
import com.galnotec.live.utils.SpannableStringUtils;
import com.rensano.android.activity.R;

public class TopChildView extends LinearLayout {
    private NobleTop top;
    private TextView contentView;
    private ImageView iconView;
    /**
     * Two spaces, placed between the text segments in setContent.
     */
    private String separator = "  " ;//separator

    public TopChildView(Context context, NobleTop model) {
        super(context);
        this.top = model;
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);// Keep the given width size but let the child measure without a width limit
        // Only the width mode changes and the height spec passes through as given. With
        // UNSPECIFIED, the content may measure wider than the given size instead of wrapping.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_noble_top, this, true);
        contentView = (TextView) root.findViewById(R.id.nobletop_content);
        iconView = (ImageView) root.findViewById(R.id.nobletop_icon);
        // Both resource lookups get the noble level as text (level 3 passes "3"), so the badge and
        // the background follow the same level.
        iconView.setImageResource(WboImageUrlUtils.getDrawableResId("noble_hz",top.getNobleLevel()+""));
        contentView.setBackgroundResource(WboImageUrlUtils.getDrawableResId("noble_toutiao",top.getNobleLevel()+""));
        setContent(top);

        // When the room context reports pending, no listener is set and the row ignores taps.
        if (!RoomContext.getInstance().isPending()) {
            // The cast happens once at build time, so the constructor's context must be a
            // RoomWatchActivity whenever this branch runs.
            final RoomWatchActivity activity = (RoomWatchActivity) getContext();
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The headline's room is the one already being watched, so only a toast is
                    // shown and no dialog opens.
                    if (top.getRoomId() == RoomContext.getInstance().getRoomId()) {
                        activity.showToastById(R.string.has_in_this_live);
                    } else {
                        // The escaped literals supply the dialog's title, message and two button
                        // labels. Inside these anonymous listeners, getContext() resolves to this
                        // view's context.
                        WboDialogUtils.showConfirmDialog(getContext(),
                                "\u63d0\u793a", "\u662f\u5426\u8df3\u8f6c\u5230\u8be5\u76f4\u64ad\u95f4\uff1f", "\u786e\u5b9a", "\u53d6\u6d88", new WBoDialog.OnConfirmClickListener() {
                                    @Override
                                    public void onSure(Dialog dialog, int from) {//Agree to join the room
                                        // Jumps using the gift recipient's user ID and avatar with
                                        // the headline's room ID, then closes the dialog.
                                        RoomPresenter.startRoom(getContext(),  top.getTargetUserId(), top.getRoomId(), top.getTargetAvatar());
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(Dialog dialog, int from) {//Refuse to join the room
                                        dialog.dismiss();
                                    }
                                }).show();
                    }
                    // Reached after either branch, pairing the enter call at the top of onClick.
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    private void setContent(NobleTop top) {
        // Segments alternate between noble_name_color and global_white. For noble name N, sender
        // S, recipient T, number 3 and gift G, the text reads N, S, top_give, T, top_send, 3 with
        // top_ge, then G, with two spaces between pieces and four where a trailing and a leading
        // separator meet. Null fields joined with + show as the word null.
        String nobleName = top.getNobleName()+separator+top.getNickName();
        SpannableStringBuilder ssbNickName = new SpannableStringBuilder();
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.noble_name_color), ssbNickName, nobleName);

        String middle = separator + getContext().getString(R.string.top_give) + separator;
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.global_white), ssbNickName, middle);
        String tagetNickNameStr = top.getTargetNickName() + separator;
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.noble_name_color), ssbNickName, tagetNickNameStr);
        String send = getContext().getString(R.string.top_send) + separator;
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.global_white), ssbNickName, send);
        // The number + "" step turns the int into text first, so 3 becomes "3" before top_ge and
        // the separator are appended.
        String giftNumStr = top.getNumber()+""+getContext().getString(R.string.top_ge)+separator;
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.noble_name_color), ssbNickName, giftNumStr);
        String giftNameStr = top.getGiftName();
        SpannableStringUtils.appendColoredText(getContext().getResources().getColor(R.color.global_white), ssbNickName, giftNameStr);

        contentView.setText(ssbNickName);
    }

}
