/*
 * Renders a chat row in which one user gives a label to another. bindData reads both users from a
 * LableChatMsg and prepares a level icon, a noble icon and a nickname span for each. It then
 * appends them in a fixed order around two localized connector strings and the label name. Unlike
 * the shared appendNickname helper, nicknames here turn bold whenever the noble level is nonzero,
 * even when no noble icon resource exists for that level. The row has no click handling, because
 * setRenderListener only defers to the base default, which does nothing.
 */
package com.galnotec.live.room.chat.render;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.chatbean.LableChatMsg;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.rensano.android.activity.R;

public class LableRender extends MsgItemRender {

    private TextView contentView;

    private LableChatMsg lableMsg;

    public LableRender(Activity activity, BaseTypeAdapter<ChatParentBean> adapter, ViewGroup root) {
        super(activity, adapter, root);
        contentView = viewHolder.findView(itemView, R.id.content);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.msg_lable;
    }

    @Override
    public void setRenderListener(IRenderListener listener) {
        super.setRenderListener(listener);

    }

    @Override
    public void bindData(int position) {
        super.bindData(position);
        // A non-label item returns early, so the row keeps whatever text its previous bind
        // produced.
        if (!(item instanceof LableChatMsg)) {
            return;
        }
        lableMsg = (LableChatMsg) item;
        // Both nicknames and the label name are wrapped in SpannableStrings below, and their
        // lengths bound the spans, so each must be non-null.
        String givenUser = lableMsg.getUser().getNickName();
        String userBeenGiven = lableMsg.getTargetUser().getNickName();
        String lable = lableMsg.getLableName();

        String giveLable = activity.getString(R.string.msg_lable_give);
        String showLable = activity.getString(R.string.msg_lable_put);

        SpannableStringBuilder style = new SpannableStringBuilder();
        // Each single-space string is an icon placeholder. The two level placeholders are always
        // appended, while the noble placeholders are appended only when a noble icon resource is
        // found.
        SpannableString givenUserLevelSpan = new SpannableString(" ");
        SpannableString givenUserNobleLevelSpan = new SpannableString(" ");
        SpannableString givenUserNicknameSpan = new SpannableString(givenUser);
        SpannableString beenGivenLevelSpan = new SpannableString(" ");
        SpannableString beenGivenNobleLevelSpan = new SpannableString(" ");
        SpannableString beenGivenNicknameSpan = new SpannableString(userBeenGiven);
        SpannableString lableSpan = new SpannableString(lable);

        givenUserLevelSpan.setSpan(createLevelSpan(WboImageUrlUtils.getLevelResId(lableMsg.getUser().getLevel())), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 说话人贵族图标及昵称
        if (lableMsg.getUser().getNobleLevel() != 0) {
            int iconId = MsgUtils.getNobleIconRes(lableMsg.getUser().getNobleLevel());
            if (iconId != 0) {
                givenUserNobleLevelSpan.setSpan(createNobleSpan(iconId), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            givenUserNicknameSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, lableMsg.getUser().getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // getNicknameColor treats any level at or below 0 as ordinary. A giver with noble level 4
        // therefore gets the noble color plus bold, while level 0 gets the plain color and no
        // bold.
        givenUserNicknameSpan.setSpan(new ForegroundColorSpan(activity.getResources().getColor(getNicknameColor(lableMsg.getUser().getNobleLevel()))),
                0, lableMsg.getUser().getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 被赠予用用户贵族图标及昵称
        beenGivenLevelSpan.setSpan(createLevelSpan(WboImageUrlUtils.getLevelResId(lableMsg.getTargetUser().getLevel())), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (lableMsg.getTargetUser().getNobleLevel() != 0) {
            int iconId = MsgUtils.getNobleIconRes(lableMsg.getTargetUser().getNobleLevel());
            if (iconId != 0) {
                beenGivenNobleLevelSpan.setSpan(createNobleSpan(iconId), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            beenGivenNicknameSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, lableMsg.getTargetUser().getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        beenGivenNicknameSpan.setSpan(new ForegroundColorSpan(activity.getResources().getColor(getNicknameColor(lableMsg.getTargetUser().getNobleLevel()))),
                0, lableMsg.getTargetUser().getNickName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 牌子内容
        lableSpan.setSpan(new ForegroundColorSpan(
                        activity.getResources().getColor(R.color.chat_gift)),
                0, lable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The final layout is: giver level icon, separator, giver noble icon and separator if
        // found, giver medal, giver nickname, separator, give text, separator. The same icon
        // sequence follows for the receiver, then the receiver nickname, separator, put text,
        // separator and the label.
        style.append(givenUserLevelSpan).append(newLine);
        if (lableMsg.getUser().getNobleLevel() != 0) {
            int iconId = MsgUtils.getNobleIconRes(lableMsg.getUser().getNobleLevel());
            if (iconId != 0) {
                givenUserNobleLevelSpan.setSpan(createNobleSpan(iconId), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.append(givenUserNobleLevelSpan).append(newLine);
            }
        }
        // appendMedals adds its own trailing separator when it shows a medal, so no separator is
        // appended before the nickname here; without a medal, the nickname follows the previous
        // separator directly.
        appendMedals(style, lableMsg.getUser().getMedals());
        style.append(givenUserNicknameSpan).append(newLine).append(giveLable).append(newLine)
                .append(beenGivenLevelSpan).append(newLine);

        if (lableMsg.getTargetUser().getNobleLevel() != 0) {
            int iconId = MsgUtils.getNobleIconRes(lableMsg.getTargetUser().getNobleLevel());
            if (iconId != 0) {
                beenGivenNobleLevelSpan.setSpan(createNobleSpan(iconId), 0, " ".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.append(beenGivenNobleLevelSpan).append(newLine);
            }
        }
        appendMedals(style, lableMsg.getTargetUser().getMedals());
        // The label text keeps the chat_gift color set earlier and is the last part of the row,
        // with nothing appended after it.
        style.append(beenGivenNicknameSpan).append(newLine)
                .append(showLable).append(newLine).append(lableSpan);

        contentView.setText(style);
    }

}
