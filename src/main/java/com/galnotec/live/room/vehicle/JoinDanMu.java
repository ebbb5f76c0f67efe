/*
 * Banner row for one room entrance: an avatar, an optional noble icon and a text made of a prefix,
 * the nickname in bold coloured type and a fixed entered-the-room phrase. showJoinInfo fills all
 * three parts and picks the background from the noble level. Because it sets every part each time,
 * it can be called again on the same view to restyle it.
 */
package com.galnotec.live.room.vehicle;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.room.chat.render.MsgUtils;
import com.galnotec.live.view.AvatarView;
import com.rensano.android.activity.R;

public class JoinDanMu extends LinearLayout {
    private AvatarView avatar;
    private ImageView nobleIcon;
    private TextView tipsText;

    public JoinDanMu(Context context) {
        // The shorter constructors chain to the three-argument one, so initViews runs exactly once
        // however the view is built.
        this(context,null);
    }

    public JoinDanMu(Context context,@Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public JoinDanMu(Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initViews();
    }

    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_joinroom,this,true);
        avatar = (AvatarView) findViewById(R.id.avatar);
        nobleIcon = (ImageView) findViewById(R.id.noble);
        tipsText = (TextView) findViewById(R.id.tips);
    }

    public void showJoinInfo(String imageUrl, String nickName, int nobleLevel) {
        WboImageLoaderModel.getInstance().displayImage(WboImageUrlUtils.getAvatarMediumUrl(imageUrl),avatar);

        SpannableStringBuilder stringBuilder=new SpannableStringBuilder();

        // A positive level shows the icon for that level, uses the noble background and starts the
        // text with a welcome word. Zero or a negative level hides the icon, uses the plain
        // background and puts two spaces in front instead.
        if(nobleLevel>0){
            nobleIcon.setVisibility(VISIBLE);
            nobleIcon.setImageResource(MsgUtils.getNobleIconRes(nobleLevel));
            setBackgroundResource(R.drawable.vehicle_tip_bg_noble);
            stringBuilder.append("欢迎 ");
        }else{
            nobleIcon.setVisibility(GONE);
            setBackgroundResource(R.drawable.vehicle_tip_bg);
            stringBuilder.append("  ");
        }
        SpannableString spannableString=new SpannableString(nickName);
        // The spans run from 0 to the nickname's length, so nickName must not be null.
        // Exclusive-exclusive bounds keep the colour and bold from spreading to text appended at
        // either end.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.noble_name_color)),0,nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,nickName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The trailing phrase is appended after the spanned nickname, so it keeps the default
        // style.
        stringBuilder.append(spannableString).append(" 进入房间");
        tipsText.setText(stringBuilder);
    }
}
