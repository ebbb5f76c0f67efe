/*
 * Provides a centered dialog showing a user's avatar, nickname and pastry count along with rank,
 * integral and number values, a send-flower button and a link to a details page. The constructor
 * builds the views, then styles the intro text, then wires clicks. That order matters because each
 * step uses fields the one before set. bindBean fills every view from a HanFuBean and shows the
 * dialog, while the set methods and showUser only refresh single views, shown or not. Sending is
 * delegated to a SendFlower listener that the owner sets.
 */
package com.galnotec.live.activities.hanfu.introview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.frame.ui.VLRoundImageView;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.galnotec.live.activities.hanfu.bean.HanFuBean;
import com.galnotec.live.activities.hanfu.bean.HanFuUserBean;
import com.galnotec.live.app.WboImageLoaderModel;
import com.galnotec.live.app.utils.WboImageUrlUtils;
import com.galnotec.live.constants.UrlHtmlConstants;
import com.galnotec.live.dialog.WboDialogParent;
import com.galnotec.live.web.WebActivity;
import com.rensano.android.activity.R;

/**
 * 活动说明窗口
 */

public class HanFuIntroView extends WboDialogParent implements IHanFuIntroView {
    private VLRoundImageView avatarImage;//头像
    private TextView nickNameText;//昵称
    private TextView pastryCountText;//拥有的糕点数目
    private TextView rankText;//排名
    private TextView scoreText;//心动值积分
    private TextView leftFlowerText;//距离下个排名有花束数目
    private TextView detailText;//活动详情
    private ImageView closeButton;//关闭button
    private ImageView sendFlowerButton;//赠送花束button
    private TextView introText;//活动说明文字
    private LinearLayout userArea;//用于显示用户的区域
    private TextView unuserText;//未有用户的显示
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;
    private SendFlower sendFlowerListener;//赠送花束事件监听
    /**
     * Set only by bindBean; until then the send-flower button ignores taps.
     */
    private HanFuBean introBean;
    /**
     * Kept from the constructor to start the details WebActivity.
     */
    private Context context;

    public HanFuIntroView(Context context) {
        this(context, 0);
    }

    public HanFuIntroView(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        initViews();
        initIntroText();
        bindClickListeners();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent and handed to setContentView, so the dialog holds the whole
        // tree. Every view field must be found here before initIntroText and bindClickListeners
        // use them.
        View root = inflater.inflate(R.layout.room_hanfu_intro_view, null);
        avatarImage = (VLRoundImageView) root.findViewById(R.id.headImage);
        nickNameText = (TextView) root.findViewById(R.id.nick_name);
        pastryCountText = (TextView) root.findViewById(R.id.send_flower_cake);
        rankText = (TextView) root.findViewById(R.id.rank);
        scoreText = (TextView) root.findViewById(R.id.score);
        leftFlowerText = (TextView) root.findViewById(R.id.left_flower);
        sendFlowerButton = (ImageView) root.findViewById(R.id.send_flower_btn);
        detailText = (TextView) root.findViewById(R.id.hanfu_detail);
        closeButton = (ImageView) root.findViewById(R.id.hanfu_close);
        userArea = (LinearLayout) root.findViewById(R.id.user_area);
        unuserText = (TextView) root.findViewById(R.id.unuser_str);
        introText = (TextView) root.findViewById(R.id.hanfu_intro_tv);
        setContentView(root);
    }

    /**
     * 初始化活动描述文本
     */
    private void initIntroText() {
        // showUser depends on this loader and these options, so this step must run before any
        // showUser call.
        imageLoader = WboImageLoaderModel.getInstance().getImageLoader();
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .displayer(new CircleBitmapDisplayer()).build();
        SpannableString string = new SpannableString(getContext().getResources().getString(R.string.hanfu_intro_str));
        // The offsets 7–11, 15–19 and 26–32 are end-exclusive character ranges in the string
        // resource. The text must be at least 32 characters or setSpan throws
        // IndexOutOfBoundsException, and editing the string means moving these ranges too.
        string.setSpan(new ForegroundColorSpan(getContext().getResources().
                getColor(R.color.hanfu_text_highLight_color)), 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(getContext().getResources().
                getColor(R.color.hanfu_text_highLight_color)), 15, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(getContext().getResources().
                getColor(R.color.hanfu_text_highLight_color)), 26, 32, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        introText.setText(string);
    }

    /**
     * click listener
     */
    private void bindClickListeners() {
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // This only hides the dialog; the manager keeps the instance, so the next icon tap
                // binds and shows the same one.
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        sendFlowerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The owner must have set the listener and bindBean must have set the bean;
                // otherwise the tap is ignored.
                if (sendFlowerListener != null && introBean != null) {
                    sendFlowerListener.sendFlower(introBean.getPastryId());
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        detailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Opens a web page with a fixed title resource and a URL constant, using the
                // context saved in the constructor.
                WebActivity.start(context, VLResourceUtils.getString(R.string.hanfu_activity_detail_title), UrlHtmlConstants.hanfuUrl);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public void applyWindowStyle(WindowManager.LayoutParams lp,
                                 Window window, boolean canceledOnTouchOutside) {
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        // ColorDrawable takes an ARGB value, and its alpha byte is zero here, so the window
        // background draws transparent. Size and gravity are set before the parent method receives
        // these params.
        window.setBackgroundDrawable(new ColorDrawable(0x0000ff00));
        super.applyWindowStyle(lp, window, canceledOnTouchOutside);
    }

    /**
     * The bean must not be null. Each call refreshes all views from it and then shows the dialog.
     */
    public void bindBean(HanFuBean hanFuBean) {
        this.introBean = hanFuBean;
        showUser(hanFuBean.getUserBean());
        showRank(hanFuBean.getRank());
        showIntegral(hanFuBean.getIntegral());
        showNumber(hanFuBean.getNumber());
        show();
    }

    /**
     * This and the other set methods change only the text, without storing a bean or showing the
     * dialog; the manager calls them on live events.
     */
    public void setRank(int rank) {
        showRank(rank);

    }

    public void setIntegral(long integral) {
        showIntegral(integral);
    }

    public void showUser(HanFuUserBean hanFuUserBeen) {
        // A null user or an empty nickname counts as no user, so the placeholder text shows and
        // the user area hides. The avatar is INVISIBLE rather than GONE so it keeps its space.
        if (hanFuUserBeen == null || VLTextUtils.isEmpty(hanFuUserBeen.getNickName())) {
            avatarImage.setVisibility(View.INVISIBLE);
            userArea.setVisibility(View.GONE);
            unuserText.setVisibility(View.VISIBLE);
        } else {
            // With a nickname but no avatar URL the avatar is hidden, though the image load below
            // still runs.
            if (VLTextUtils.isEmpty(hanFuUserBeen.getUserAvatar()))
                avatarImage.setVisibility(View.INVISIBLE);
            else
                avatarImage.setVisibility(View.VISIBLE);
            unuserText.setVisibility(View.GONE);
            userArea.setVisibility(View.VISIBLE);
            imageLoader.displayImage(WboImageUrlUtils.getAvatarMediumUrl(hanFuUserBeen.getUserAvatar()), avatarImage, displayOptions);
            nickNameText.setText(hanFuUserBeen.getNickName());
            showPastryCount(hanFuUserBeen.getPastryNumber());
        }
    }

    public void setNumber(int number) {
        showNumber(number);
    }

    /**
     * Public wrapper through which the manager closes the dialog on a Close event.
     */
    public void dismiss2() {
        dismiss();
    }

    private void showPastryCount(int pastryCount) {
        // Appends a unit suffix, e.g. 5 becomes "5个".
        pastryCountText.setText(pastryCount + "个");
    }

    private void showRank(int rank) {
        // Zero means unranked and shows a string resource; any other value gets a suffix, e.g. 3
        // becomes "3名".
        if (rank == 0)
            rankText.setText(R.string.hanfu_unrank);
        else
            rankText.setText(rank + "名");
    }

    private void showIntegral(long integral) {
        // Concatenating with an empty string turns the long into its decimal text, e.g. 1200
        // becomes "1200".
        scoreText.setText(integral + "");
    }

    private void showNumber(int number) {
        leftFlowerText.setText(number + "个");
    }

    public void setSendFlowerListener(SendFlower sendFlowerListener) {
        this.sendFlowerListener = sendFlowerListener;
    }

    /**
     * Implemented by the manager, which receives the bound bean's pastryId on each button tap.
     */
    public interface SendFlower {
        void sendFlower(int pastryId);
    }
}
