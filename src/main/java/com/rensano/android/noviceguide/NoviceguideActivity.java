/*
 * Shows one novice guide overlay out of several, chosen by the "ng_data" type extra. Each static
 * starter checks two conditions before launching: a guide flag from NoviceGuidanceUtils and a
 * switch from SwichtsModel. If both hold, it launches the activity and calls the matching
 * NoviceGuidanceUtils set method. onCreate binds five views and shows only the one whose bit
 * matches the type. Clicks record a census key, then either close the activity or switch in place
 * to the chat guide.
 */
package com.rensano.android.noviceguide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.android.frame.debug.VLDebug;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.switchs.SwichtsModel;
import com.rensano.android.census.Utils_CensusBAndU;

/**
 * 新手教程页面
 * 引导类型通过"ng_data"传入，每种类型对应taskViews中的一个引导视图。
 * 
 */
public class NoviceguideActivity extends Xiu8Activity implements OnClickListener {
    /**
     * Parallel arrays: index n-1 holds the view for type n, so index 4 (view_botton_btn) serves
     * type 5.
     */
    private int[] taskViewIds;
    private View[] taskViews;

    private static final int TYPE_HOME_RECOMMEND_ATTENTION = 1;
    private static final int TYPE_ROOM_ATTENTION = 2;
    private static final int TYPE_ROOM_CHAT = 3;
    private static final int TYPE_GIFT_ATTENTION = 4;
    private static final int TYPE_GIFT_CHAT_GIFT = 5;

    /**
     * 显示直播间关注引导，未显示时尝试显示聊天引导。
     * @param activity
     */
    public static void startAttetionGuide(Activity activity) {
        // When the attention guide is not enabled, this falls through to the chat guide check.
        boolean isEnable = NoviceGuidanceUtils.isRoomAttention(activity) && SwichtsModel.getSwitichFlag(SwichtsModel.NG_ROOM_ATTETION);
        if (isEnable) {
            // -1 is passed as money because only the gift chat type reads that extra.
            startNoviceActivity(activity, TYPE_ROOM_ATTENTION, -1);
            NoviceGuidanceUtils.setRoomAttention(activity);
        } else {
            startChatGuide(activity);
        }
    }

    /**
     * 显示首页推荐关注引导
     * @param activity
     */
    public static void startRoomGuide(Activity activity) {
        boolean isEnable = NoviceGuidanceUtils.isHomeRecommendAttention(activity) && SwichtsModel.getSwitichFlag(SwichtsModel.NG_RECOMMEND);
        if (isEnable) {
            startNoviceActivity(activity, TYPE_HOME_RECOMMEND_ATTENTION, -1);
            NoviceGuidanceUtils.setHomeRecommendAttention(activity);
        }
    }

    /**
     * 显示直播间聊天引导
     * @param activity
     */
    public static void startChatGuide(Activity activity) {
        boolean isEnable = NoviceGuidanceUtils.isRoomChat(activity) && SwichtsModel.getSwitichFlag(SwichtsModel.NG_ROOM_CHAT);
        if (isEnable) {
            startNoviceActivity(activity, TYPE_ROOM_CHAT, -1);
            NoviceGuidanceUtils.setRoomChat(activity);
        }
    }

    /**
     * 显示送礼引导
     * @param activity
     */
    public static void startGiftGuide(Activity activity) {
        boolean isEnable = NoviceGuidanceUtils.isSendGift(activity) && SwichtsModel.getSwitichFlag(SwichtsModel.NG_GIFT);
        if (isEnable) {
            startNoviceActivity(activity, TYPE_GIFT_ATTENTION, -1);
            NoviceGuidanceUtils.setSendGift(activity);
        }
    }

    /**
     * The two extras written here are read back in onCreate.
     */
    public static final void startNoviceActivity(Context context, int type, int money) {
        Intent intent = new Intent(context, NoviceguideActivity.class);
        intent.putExtra("ng_data", type);
        intent.putExtra("ng_data_money", money);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        String cStringCensus = "";
        switch (v.getId()) {
            case R.id.view_botton_btn:
                finish();
                break;
            case R.id.rank_btn:
                cStringCensus = "task_rookie_hall";
                finish();
                break;
            case R.id.room_attention:
                cStringCensus = "task_attention_att";
                boolean isEnable = (NoviceGuidanceUtils.isRoomChat(this) && SwichtsModel.getSwitichFlag(SwichtsModel.NG_ROOM_CHAT));
                if (isEnable) {
                    // Mask 1 << 2 = 4 leaves only taskViews[2] (room_chat) visible, so the chat
                    // guide replaces the attention guide without closing the activity.
                    setVisibilityView(1 << (TYPE_ROOM_CHAT - 1), taskViewIds.length);
                    NoviceGuidanceUtils.setRoomChat(this);
                } else {
                    finish();
                }
                break;
            case R.id.room_chat:
                cStringCensus = "task_chat";
                finish();
                break;
            case R.id.gift_attention:
                cStringCensus = "task_send_gift";
                finish();
                break;
        }
        Utils_CensusBAndU.censusBAndU(this, cStringCensus);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xiu8tv_novice_guide);
        // Both arrays are sized to the five ids below, and setVisibilityView walks them by
        // taskViewIds.length.
        taskViewIds = new int[5];
        taskViews = new View[5];

        taskViewIds[0] = R.id.rank_btn;
        taskViewIds[1] = R.id.room_attention;
        taskViewIds[2] = R.id.room_chat;
        taskViewIds[3] = R.id.gift_attention;
       
        taskViewIds[4] = R.id.view_botton_btn;
        for (int i = 0; i < taskViewIds.length; i++) {
            taskViews[i] = findViewById(taskViewIds[i]);
            // Every id must exist in the layout, or findViewById returns null and this call
            // throws.
            taskViews[i].setOnClickListener(this);
        }
        int newType = getIntent().getIntExtra("ng_data", -1);
        VLDebug.logI("noviceguide" + newType);
        // 类型n对应taskViews[n-1]
        switch (newType) {
            case TYPE_HOME_RECOMMEND_ATTENTION:
                setVisibilityView((1 << (TYPE_HOME_RECOMMEND_ATTENTION - 1)), taskViewIds.length);
                break;
            case TYPE_ROOM_ATTENTION:
                setVisibilityView((1 << (TYPE_ROOM_ATTENTION - 1)), taskViewIds.length);
                break;
            case TYPE_ROOM_CHAT:
                setVisibilityView((1 << (TYPE_ROOM_CHAT - 1)), taskViewIds.length);
                break;
            case TYPE_GIFT_ATTENTION:
                setVisibilityView((1 << (TYPE_GIFT_ATTENTION - 1)), taskViewIds.length);
                break;
            case TYPE_GIFT_CHAT_GIFT:
                // The gift chat type needs a money value. The default of -1 means the caller gave
                // none, so the activity closes.
                int money = getIntent().getIntExtra("ng_data_money", -1);
                if (money == -1) {
                    finish();
                } else {
                    // setGuideImage only handles 100 and 50. Any other amount keeps the layout's
                    // default image.
                    setGuideImage((ImageView) findViewById(R.id.room_gift), money);
                    setVisibilityView((1 << (TYPE_GIFT_CHAT_GIFT - 1)), taskViewIds.length);
                }
                break;
            default:
                // A missing or unknown type closes the activity at once.
                VLDebug.logE("error no type");
                finish();
                break;
        }
    }

    private void setGuideImage(ImageView view, int money) {
        if (money == 100) {
            view.setImageResource(R.drawable.xiu8tv_guide_gift_100);
        } else if (money == 50) {
            view.setImageResource(R.drawable.xiu8tv_guide_gift_50);
        }
    }

    /**
     * Bit i of mask decides taskViews[i]: set means VISIBLE, clear means GONE. For example, type 4
     * gives mask 8, and only i = 3 (gift_attention) stays visible. length must not exceed
     * taskViews.length.
     */
    public void setVisibilityView(int mask, int length) {
        int i = 0;
        for (; i < length; i++) {
            if (((mask >> i) & 1) == 1) {
                VLDebug.logI("view[" + i + "]");
                taskViews[i].setVisibility(View.VISIBLE);
            } else {
                taskViews[i].setVisibility(View.GONE);
            }
        }

    }
}
