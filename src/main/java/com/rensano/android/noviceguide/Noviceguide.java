/*
 * Shows the novice-guide bubbles through one lazily created controller. Each create* method
 * returns early if its step flag is already set. Otherwise it saves the flag, moves
 * NoviceGuideModel to the next step key, fills a NoviceBean and hands it to showNoviceGuide.
 * showNoviceGuide builds a NovciePopWindow, binds the text and an optional button through
 * GuideContentBinder, and places it. The popWindow field tracks only the latest bubble, and the
 * bean's timestamp key lets GuideDismissListener and GuideAutoDismissTask ignore older ones. After
 * dismissNoviceguide the singleton is gone, so callers must fetch a new one with
 * getInstanceNoviceguide before showing again.
 */
package com.rensano.android.noviceguide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.frame.debug.VLDebug;
import com.android.frame.utils.VLDensityUtils;
import com.android.frame.utils.VLResourceUtils;
import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.rensano.android.R;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.utils.SpannableStringUtils;

/**
 * 新手引导
 */
@SuppressLint({"NewApi", "ClickableViewAccessibility"})
public class Noviceguide {

    // Created by getInstanceNoviceguide and cleared by dismissNoviceguide; showNoviceGuide refuses
    // to show while it is null.
    private static Noviceguide instance = null;
    // Latest bubble; showPopWindow replaces it without dismissing the one it held, and the dismiss
    // paths null it only when the keys match.
    NovciePopWindow popWindow;
    MotionEvent lastTouchEvent;
    private int textSize;
    int buttonTextSize;

    private Noviceguide() {
        // Screens with density up to 2 get size 12 for text and 15 for buttons; denser screens get
        // 15 and 18, all passed to SpannableStringUtils.addColorText.
        if (VLDensityUtils.density() <= 2) {
            this.textSize = 12;
            buttonTextSize = 15;
        } else {
            this.textSize = 15;
            buttonTextSize = 18;
        }
    }

    // Builds a fresh window for the bean, wires its touch and dismiss handling, fills it, then
    // picks a placement from noviceBean.gravity.
    private void showPopWindow(Context context, GuideContentCallback view, final NoviceBean noviceBean) {
        popWindow = new NovciePopWindow(noviceBean.key, context);
        // Four fifths of the screen width, e.g. 1080 px gives 864; the measure calls below reuse
        // this as an exact width.
        popWindow.setWidth(VLDensityUtils.getScreenWidth() * 4 / 5);
        popWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // 一个自定义的布局，作为显示的内容
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(context).inflate(noviceBean.layoutResId < 0 ? R.layout.novice_guide_toast_layout : noviceBean.layoutResId, null);
        // A negative layoutResId, as every create method here sets, picks the default layout. Any
        // layout used needs a LinearLayout root and a tips text view whose parent is a
        // LinearLayout, because of the casts here and in the binder.
        popWindow.setContentView(contentView);
        // Fully transparent, so only the background the binder sets on the content shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popWindow.setBackgroundDrawable(dw);
        popWindow.setFocusable(true);//设置焦点
        popWindow.setTouchable(true);
        // Outside touches are not enabled; the bubble is closed by the touch interceptor, the
        // 30-second task or the confirm button.
        popWindow.setOutsideTouchable(false);
        popWindow.setAnimationStyle(R.style.mypopwindow_anim);
        popWindow.setTouchInterceptor(new GuideTouchInterceptor(this));
        popWindow.setOnDismissListener(new GuideDismissListener(this, noviceBean));
        // Binding happens before placement, so the measure calls in showAboveParent and
        // showLeftOfParent include the text and any button.
        view.onContentView(contentView.findViewById(R.id.tips_new_user_guide_dialog_text_id));
        // These two values are set by createAttentionNovicePopWindow and
        // createGiftPositionNovicePopWindow; any other value goes to showAtLocation as a Gravity
        // with the bean's x and y.
        if (noviceBean.gravity == 4095) {
            // 4095: 显示在父控件左方
            showLeftOfParent(noviceBean);
        } else if (noviceBean.gravity == 65521) {
            // 65521: 显示在父控件上方
            showAboveParent(noviceBean);
        } else {
            // The x and y offsets are applied from the edges the gravity names, so bottom-placed
            // bubbles pass the parent's height to sit above it.
            popWindow.showAtLocation(noviceBean.parent, noviceBean.gravity, noviceBean.x, noviceBean.y);
        }
    }

    /**
     * 在父窗口正上方
     */
    private void showAboveParent(NoviceBean bean) {
        // Measuring at the window's fixed width gives a valid measured size before the window has been shown.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(popWindow.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popWindow.getContentView().measure(widthSpec, heightSpec);
        int location[] = new int[2];
        bean.parent.getLocationOnScreen(location);
        // x is a fixed 15 dp from the left. y puts the bubble's top at the parent's top minus four
        // fifths of its height, so it overlaps the parent by one fifth; e.g. parent top 1500 and
        // bubble height 200 give y 1340. The bean's x and y are not used.
        popWindow.showAtLocation(bean.parent, Gravity.NO_GRAVITY, VLDensityUtils.dip2px(15), location[1] - popWindow.getContentView().getMeasuredHeight() * 4 / 5);
    }

    /**
     * 在父窗口左方
     */
    private void showLeftOfParent(NoviceBean bean) {
        // Same measurement as showAboveParent, so the measured width equals the window's fixed
        // width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(popWindow.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        popWindow.getContentView().measure(widthSpec, heightSpec);
        int location[] = new int[2];
        bean.parent.getLocationOnScreen(location);
        // x puts the bubble's right edge at the parent's left edge, and y aligns two thirds of the
        // bubble's height with the parent's vertical middle. E.g. a parent at (900, 400), 100
        // high, with a bubble 864 by 150, gives x 36 and y 350. The bean's x and y are not used.
        popWindow.showAtLocation(bean.parent, Gravity.NO_GRAVITY, location[0] - popWindow.getContentView().getMeasuredWidth(), location[1] + bean.parent.getHeight() / 2 - popWindow.getContentView().getMeasuredHeight() * 2 / 3);
    }

    /******
     * 定时自动消除
     */
    private void scheduleAutoDismiss(final NoviceBean noviceBean) {
        // Runs GuideAutoDismissTask after 30,000 ms; the task closes the bubble only if it is
        // still the current one.
        VLScheduler.instance.schedule(30 * 1000, 0, new GuideAutoDismissTask(this, noviceBean));
    }

    /*****
     * 获取新手引导控制器实例
     */
    public static Noviceguide getInstanceNoviceguide() {
        // After dismissNoviceguide this builds a new controller, recomputing the text sizes.
        if (instance == null) {
            instance = new Noviceguide();
        }
        return instance;
    }

    /******
     * 关注主播提示
     */
    public void createAttentionNovicePopWindow(Context context, View parent) {
        // Returns when the step flag is already set. The flag is saved before showing, so the
        // bubble is offered once even if the user never sees it.
        if (!NoviceGuidanceUtils.isRoomAttention(context)) {
            return;
        }
        NoviceGuidanceUtils.setRoomAttention(context);
        // The current key becomes NULL while this bubble is up; createAttentionSuccessPopWindow
        // later moves it to KEY_ROOM_CHAT.
        Xiu8Application.instance().getModel(NoviceGuideModel.class).setNextCurrentNoviceKey(NoviceGuidanceUtils.NULL);
        NoviceBean bean = new NoviceBean();
        bean.parent = parent;
        SpannableStringBuilder ssb01 = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(ssb01, "    听说,关注了", -13421773, textSize);
        SpannableStringUtils.addColorText(ssb01, "主播", -33279, textSize);
        SpannableStringUtils.addColorText(ssb01, ",就不会迷路了哦!首次关注主播,还可以领取", -13421773, textSize);
        SpannableStringUtils.addColorText(ssb01, "5秀币", -33279, textSize);
        SpannableStringUtils.addColorText(ssb01, "新手任务奖励哦!", -13421773, textSize);

        bean.layoutResId = -1;
        bean.resText = ssb01;
        bean.dialogbgResId = R.drawable.novice_left_dialogbg;
        // Selects showLeftOfParent, which ignores the x and y set below.
        bean.gravity = 4095;
        bean.x = -VLDensityUtils.dip2px(5);
        if (VLDensityUtils.density() <= 1.5) {
            bean.y = VLDensityUtils.dip2px(20);
        } else {
            bean.y = -VLDensityUtils.dip2px(12);
        }
        bean.isShowBtn = false;
        // Millisecond timestamp that stamps the window; two beans made in the same millisecond
        // would share it.
        bean.key = System.currentTimeMillis();
        showNoviceGuide(context, bean);
        // Scheduled after showing; if a newer bubble has replaced this one by then, the task does
        // nothing.
        scheduleAutoDismiss(bean);
    }

    /******
     * 关注成功提示
     */
    public void createAttentionSuccessPopWindow(Context context, View parent) {
        SpannableStringBuilder ssb02 = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(ssb02, "恭喜您,完成了关注主播任务,\r\n获取奖励", -13421773, textSize);
        SpannableStringUtils.addColorText(ssb02, "5秀币", -33279, textSize);
        // Advances the guide to the chat step; createSuccess itself leaves the model untouched.
        Xiu8Application.instance().getModel(NoviceGuideModel.class).setNextCurrentNoviceKey(NoviceGuidanceUtils.KEY_ROOM_CHAT);
        createSuccess(context, ssb02, parent);
    }

    /******
     * 房间聊天提示
     */
    public void createChatNovicePopWindow(Context context, View parent) {
        if (!NoviceGuidanceUtils.isRoomChat(context)) {
            return;
        }
        NoviceGuidanceUtils.setRoomChat(context);
        Xiu8Application.instance().getModel(NoviceGuideModel.class).setNextCurrentNoviceKey(NoviceGuidanceUtils.NULL);
        NoviceBean bean = new NoviceBean();
        bean.parent = parent;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(builder, "    恭喜您成为主播的粉丝,快去和TA打个招呼吧!首次和主播聊天,还可以获得", -13421773, textSize);
        SpannableStringUtils.addColorText(builder, "5秀币", -33279, textSize);
        SpannableStringUtils.addColorText(builder, "新手任务奖励哦!", -13421773, textSize);
        bean.layoutResId = -1;
        bean.resText = builder;
        bean.dialogbgResId = R.drawable.novice_down_dialogbg;
        // Bottom-left with y equal to the parent's height lifts the bubble above a bar of that
        // height; getHeight is 0 if the parent has not been laid out.
        bean.gravity = Gravity.BOTTOM | Gravity.LEFT;
        bean.y = bean.parent.getHeight();
        bean.x = 0;
        bean.isShowBtn = false;
        bean.key = System.currentTimeMillis();
        showNoviceGuide(context, bean);
        scheduleAutoDismiss(bean);
    }

    /******
     * 聊天成功提示
     */
    public void createChatSuccessPopWindow(Context context, View parent) {
        Xiu8Application.instance().getModel(NoviceGuideModel.class).setNextCurrentNoviceKey(NoviceGuidanceUtils.KEY_SEND_GIFT_BTN);
        SpannableStringBuilder builder02 = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(builder02, "恭喜您,完成了与主播聊天任务,\r\n获取奖励", -13421773, textSize);
        SpannableStringUtils.addColorText(builder02, "5秀币", -33279, textSize);

        createSuccess(context, builder02, parent);
    }

    /******
     * 送礼位置提示
     */
    public void createGiftPositionNovicePopWindow(Context context, View parent) {
        if (!NoviceGuidanceUtils.isGiftPosNovice(context)) {
            return;
        }
        // Also marks the gift-button step done, so createSendGiftButtonNovicePopWindow will not
        // show afterwards.
        NoviceGuidanceUtils.setSendGiftButton(context);
        NoviceGuidanceUtils.setGiftPosNovice(context);
        NoviceBean bean;
        bean = new NoviceBean();
        // The next step is the send-gift bubble.
        Xiu8Application.instance().getModel(NoviceGuideModel.class).setNextCurrentNoviceKey(NoviceGuidanceUtils.KEY_GIFT);
        bean.parent = parent;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(builder, "月光女神!", -33279, textSize);
        SpannableStringUtils.addColorText(builder, "送给你心中的女神吧", -13421773, textSize);
        bean.layoutResId = -1;
        bean.resText = builder;
        bean.dialogbgResId = R.drawable.novice_down_dialogbg;
        // Selects showAboveParent, placed from the parent's screen position.
        bean.gravity = 65521;
        bean.isShowBtn = false;
        bean.key = System.currentTimeMillis();
        showNoviceGuide(context, bean);
        scheduleAutoDismiss(bean);
    }

    /******
     * 纸飞机提示
     */
    public void createOrigamiNovicePopWindow(Context context, View parent) {
        if (!NoviceGuidanceUtils.isOrigami(context)) {
            return;
        }
        NoviceGuidanceUtils.setIsOrigami(context);
        // The origami step hands over to the room-attention step.
        Xiu8Application.instance().getModel(NoviceGuideModel.class).setNextCurrentNoviceKey(NoviceGuidanceUtils.KEY_ROOM_ATTENTION);
        NoviceBean bean = new NoviceBean();
        bean.parent = parent;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(builder, VLResourceUtils.getString(R.string.paper_spanner), -13421773, textSize);
        bean.layoutResId = -1;
        bean.resText = builder;
        bean.dialogbgResId = R.drawable.novice_paper_spanner;
        bean.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bean.y = parent.getHeight();
        // Integer division happens first: a width of 1080 gives 216 * 3 = 648 px right of centre.
        bean.x = parent.getWidth() / 5 * 3;
        bean.isShowBtn = false;
        bean.key = System.currentTimeMillis();
        showNoviceGuide(context, bean);
        scheduleAutoDismiss(bean);
    }

    /******
     * 红包功能提示
     */
    public void createRedBagNovicePopWindow(Context context, View parent) {
        if (!NoviceGuidanceUtils.isRoomRedBag(context)) {
            return;
        }
        // Stands apart from the ordered sequence: it sets no model key and its key is absent from
        // noviceKeys. Its text uses a fixed size 15 instead of the density-based one.
        NoviceGuidanceUtils.setRoomRedBag(context);
        NoviceBean bean = new NoviceBean();
        bean.parent = parent;
        SpannableStringBuilder ssb01 = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(ssb01, "过大年,发红包,新鲜出炉的", -16777216, 15);
        SpannableStringUtils.addColorText(ssb01, "红包功能", -65536, 15);
        SpannableStringUtils.addColorText(ssb01, "已上线,快去体验一下吧！", -16777216, 15);

        bean.layoutResId = -1;
        bean.resText = ssb01;
        bean.dialogbgResId = R.drawable.novice_left_dialogbg;
        bean.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        bean.x = -VLDensityUtils.dip2px(5);
        if (VLDensityUtils.density() <= 1.5) {
            bean.y = VLDensityUtils.dip2px(2);
        } else {
            bean.y = -VLDensityUtils.dip2px(1);
        }
        bean.isShowBtn = false;
        bean.isSendMsg = false;
        bean.key = System.currentTimeMillis();
        showNoviceGuide(context, bean);
        scheduleAutoDismiss(bean);
    }

    /******
     * 送礼按钮提示
     */
    public void createSendGiftButtonNovicePopWindow(Context context, View parent) {
        if (!NoviceGuidanceUtils.isSendGiftButton(context)) {
            return;
        }
        NoviceGuidanceUtils.setSendGiftButton(context);
        // The current key is NULL while this is pending; createChatSuccessPopWindow had set
        // KEY_SEND_GIFT_BTN.
        Xiu8Application.instance().getModel(NoviceGuideModel.class).setNextCurrentNoviceKey(NoviceGuidanceUtils.NULL);
        NoviceBean bean = new NoviceBean();
        bean.parent = parent;
        SpannableStringBuilder ssb07 = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(ssb07, VLResourceUtils.getString(R.string.open_novice), -13421773, textSize);
        bean.layoutResId = -1;
        bean.resText = ssb07;
        bean.dialogbgResId = R.drawable.novice_send_gift;
        bean.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        bean.x = (int) (VLDensityUtils.dip2px(0));
        bean.y = parent.getHeight();
        bean.isShowBtn = false;
        bean.key = System.currentTimeMillis();
        showNoviceGuide(context, bean);
        scheduleAutoDismiss(bean);
    }

    /******
     * 送礼提示
     */
    public void createSendGiftNovicePopWindow(Context context, View parent) {
        if (!NoviceGuidanceUtils.isSendGift(context)) {
            return;
        }
        NoviceGuidanceUtils.setSendGift(context);
        // Clears the current key; createSendGiftSuccessPopWindow does not set a later one.
        Xiu8Application.instance().getModel(NoviceGuideModel.class).setNextCurrentNoviceKey(NoviceGuidanceUtils.NULL);
        NoviceBean bean = new NoviceBean();
        bean.parent = parent;
        SpannableStringBuilder ssb07 = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(ssb07, "    送礼物给主播,让TA对你", -13421773, textSize);
        SpannableStringUtils.addColorText(ssb07, "印象深刻!", -33279, textSize);
        SpannableStringUtils.addColorText(ssb07, "首次赠送礼物,还会获得", -13421773, textSize);
        SpannableStringUtils.addColorText(ssb07, "10秀币", -33279, textSize);
        SpannableStringUtils.addColorText(ssb07, "新手任务奖励哦!", -33279, textSize);
        bean.layoutResId = -1;
        bean.resText = ssb07;
        bean.dialogbgResId = R.drawable.novice_paper_spanner;
        bean.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        bean.x = 0;
        // The extra 10 is in px, not dp, so the gap varies with density.
        bean.y = parent.getHeight() + 10;
        bean.isShowBtn = false;
        bean.key = System.currentTimeMillis();
        showNoviceGuide(context, bean);
        scheduleAutoDismiss(bean);
    }

    /******
     * 礼物成功提示
     */
    public void createSendGiftSuccessPopWindow(Context context, View parent) {
        SpannableStringBuilder ssb07 = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(ssb07, "恭喜您,完成了送主播礼物任务,\r\n获取奖励", -13421773, textSize);
        SpannableStringUtils.addColorText(ssb07, "10秀币", -33279, textSize);
        createSuccess(context, ssb07, parent);
    }

    // Shared builder for the three success bubbles: centred, pushed 100 dp down, with a confirm
    // button that closes it. It leaves the key at 0 and schedules no auto-dismiss, so only a touch
    // or the button closes it.
    public void createSuccess(Context context, SpannableStringBuilder ssb02, View parent) {
        NoviceBean bean = new NoviceBean();
        bean.parent = parent;
        bean.layoutResId = -1;
        bean.resText = ssb02;
        bean.dialogbgResId = R.drawable.margin_alert_bk;
        bean.gravity = Gravity.CENTER;
        bean.y = VLDensityUtils.dip2px(100);
        bean.clickListener = new GuideConfirmClickListener(this);
        bean.isShowBtn = true;
        SpannableStringBuilder ssb10 = new SpannableStringBuilder();
        SpannableStringUtils.addColorText(ssb10, "收下", -1, buttonTextSize);
        // btnBgColor holds a drawable id; the binder passes it to setBackgroundResource.
        bean.btnBgColor = R.drawable.btn_corner;
        bean.btnRes = ssb10;
        showNoviceGuide(context, bean);
    }

    /******
     * 取消气泡框
     */
    public void dismissNoviceguide() {
        // dismiss runs GuideDismissListener, which nulls the field on a key match; the field is
        // cleared here either way.
        if (popWindow != null) {
            popWindow.dismiss();
            popWindow = null;
        }
        // Once the singleton is dropped, this object can no longer show bubbles; the next
        // getInstanceNoviceguide makes a fresh controller.
        if (instance != null) {
            instance = null;
        }
    }

    /******
     * 展示气泡框
     */
    public void showNoviceGuide(Context context, NoviceBean noviceBean) {
        // Requires the singleton; after dismissNoviceguide, a call on a kept reference only logs
        // an error.
        if (instance != null && noviceBean != null) {
            instance.showPopWindow(context, new GuideContentBinder(this, noviceBean), noviceBean);
        } else {
            VLDebug.logE("mNoviceguide == null ");
        }
    }


    /** 气泡框的文字 view 交给它填内容 */
    interface GuideContentCallback {
        /**
         * Called once per bubble, before placement, with the view found by the tips text id.
         */
        void onContentView(View view);
    }

    /** 填气泡：文字、背景，需要时在下面加一个按钮 */
    static final class GuideContentBinder implements GuideContentCallback {
        private final NoviceBean bean;

        /**
         * The guide argument is not kept.
         */
        GuideContentBinder(Noviceguide guide, NoviceBean bean) {
            this.bean = bean;
        }

        @Override
        public void onContentView(View view) {
            TextView textView = (TextView) view;
            textView.setText(bean.resText);
            LinearLayout content = (LinearLayout) textView.getParent();
            // The background goes on the parent LinearLayout, so it frames both the text and any
            // added button.
            content.setBackgroundResource(bean.dialogbgResId);
            if (bean.isShowBtn) {
                // Built in code each time, so a window gets at most one button; padding is 8 dp
                // above and below.
                TextView button = new TextView(view.getContext());
                button.setText(bean.btnRes);
                button.setGravity(Gravity.CENTER);
                button.setBackgroundResource(bean.btnBgColor);
                button.setPadding(0, VLDensityUtils.dip2px(8), 0, VLDensityUtils.dip2px(8));
                button.setOnClickListener(bean.clickListener);
                // Appended after the text view as the last child.
                content.addView(button);
            }
        }
    }

    /** 点一下气泡就收起 */
    static final class GuideTouchInterceptor implements View.OnTouchListener {
        private final Noviceguide guide;

        GuideTouchInterceptor(Noviceguide guide) {
            this.guide = guide;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event passing the interceptor is recorded, not only touch-downs.
            guide.lastTouchEvent = event;
            // Any touch-down dismisses the bubble and is consumed by returning true; other actions
            // return false and reach the window normally.
            if (event.getAction() == MotionEvent.ACTION_DOWN && guide.popWindow != null) {
                guide.popWindow.dismiss();
                return true;
            }
            return false;
        }
    }

    /** 气泡收起后，若它还是当前气泡就放掉 */
    static final class GuideDismissListener implements PopupWindow.OnDismissListener {
        private final Noviceguide guide;
        private final NoviceBean bean;

        GuideDismissListener(Noviceguide guide, NoviceBean bean) {
            this.guide = guide;
            this.bean = bean;
        }

        @Override
        public void onDismiss() {
            // The key check keeps a newer bubble's reference when an older window finishes
            // closing.
            if (guide.popWindow != null && guide.popWindow.getKey() == bean.key) {
                guide.popWindow = null;
            }
        }
    }

    /** 30 秒后收起这个气泡（已换成别的气泡时不动） */
    static final class GuideAutoDismissTask extends VLBlock {
        private final Noviceguide guide;
        private final NoviceBean bean;

        GuideAutoDismissTask(Noviceguide guide, NoviceBean bean) {
            this.guide = guide;
            this.bean = bean;
        }

        @Override
        protected void process(boolean cancelled) {
            // Example: a bubble keyed 1000 is replaced by one keyed 5000. When the first task
            // fires, 5000 does not equal 1000, so the newer bubble stays. A cancelled task also
            // does nothing.
            if (!cancelled && guide.popWindow != null && guide.popWindow.getKey() == bean.key) {
                guide.popWindow.dismiss();
            }
        }
    }

    /** 成功提示的“收下” */
    static final class GuideConfirmClickListener implements View.OnClickListener {
        private final Noviceguide guide;

        GuideConfirmClickListener(Noviceguide guide) {
            this.guide = guide;
        }

        @Override
        public void onClick(View v) {
            // Null when the bubble has already been closed by another path.
            if (guide.popWindow != null) {
                guide.popWindow.dismiss();
            }
        }
    }
}
