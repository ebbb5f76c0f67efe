/*
 * A LinearLayout that inflates a layout holding three fan slots, each made of an avatar, a name
 * and a container, and keeps them in three parallel lists indexed 0 to 2. The constructor
 * registers the view for message 983106 with the application's message manager, and
 * onDetachedFromWindow unregisters it. Each such message is wrapped in a FansMessageTask and
 * handed to VLScheduler. The task either resets every slot to a placeholder, when the param equals
 * PARAM_FANS_CLEAR, or refills the slots from RoomModel.mFanCurrentBeans. Clicking any slot
 * reports a census event, and clicking an empty slot also opens the gift page when the context is
 * a RoomActivity.
 */
package com.rensano.android.room;

import com.rensano.android.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.VLMessageManager.VLMessageHandler;
import com.android.frame.ui.VLRoundImageView;
import com.android.frame.VLScheduler;
import com.rensano.android.app.Xiu8Application;
import com.rensano.android.app.Xiu8ImageLoaderModel;
import com.rensano.android.app.Xiu8ImageUrlUtils;
import com.rensano.android.census.Utils_CensusBAndU;

import java.util.ArrayList;
import java.util.List;
import com.android.frame.VLBlock;

public class FansTalentView extends LinearLayout implements VLMessageHandler {

    /**
     * FansMessageTask compares the message param with this constant to decide between clearing the
     * slots and refilling them.
     */
    public static final String PARAM_FANS_CLEAR = "FANS_CLEAR";
    private Xiu8ImageLoaderModel imageLoader;
    Context context;

    public FansTalentView(Context context) {
        this(context, null);
    }

    public FansTalentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // The handler is registered before inflating, so it is live from construction. The
        // matching unregister happens in onDetachedFromWindow.
        Xiu8Application.instance().getMessageManager()
                .registerMessageHandler(this, 983106);
        imageLoader = Xiu8Application.instance().getModel(Xiu8ImageLoaderModel.class);
        // The inflated layout is attached to this view. bindViews must run after this line,
        // because findViewById looks up the inflated children.
        LayoutInflater.from(context).inflate(2130903162, this, true);
        bindViews(this);
    }

    /**
     * Field initializers run before the constructor body, so these lists already exist when init
     * calls bindViews, even though they appear later in the source.
     */
    private ArrayList<VLRoundImageView> talentAvatars = new ArrayList<>();
    private ArrayList<TextView> talentNames = new ArrayList<>();

    private ArrayList<RelativeLayout> talentContainers = new ArrayList<>();

    private void bindViews(View rootView) {
        // Slot order is fixed by the order of these id arrays. avatar_1, name_1 and container_1
        // all land at index 0 of their lists, which keeps the three lists aligned.
        int[] talentAvatarRCs = new int[] { R.id.fans_talent_avatar_1, R.id.fans_talent_avatar_2,
                R.id.fans_talent_avatar_3
        };
        for (int i = 0; i < talentAvatarRCs.length; i++) {
            talentAvatars.add((VLRoundImageView) rootView.findViewById(talentAvatarRCs[i]));
        }
        int[] talentNameRCs = new int[] { R.id.fans_talent_name_1, R.id.fans_talent_name_2, R.id.fans_talent_name_3
        };
        for (int i = 0; i < talentNameRCs.length; i++) {
            talentNames.add((TextView) rootView.findViewById(talentNameRCs[i]));
        }
        int[] talentContainerRCs = new int[] { R.id.fans_talent_container_1, R.id.fans_talent_container_2,
                R.id.fans_talent_container_3
        };
        for (int i = 0; i < talentContainerRCs.length; i++) {
            talentContainers.add((RelativeLayout) rootView.findViewById(talentContainerRCs[i]));
        }
    }

    /**
     * Each avatar is reset to a placeholder image with an EmptySlotClickListener, and each name to
     * placeholder text. The containers are left unchanged.
     */
    final void showEmptySlots() {
        for (int i = 0; i < talentAvatars.size(); i++) {
            talentAvatars.get(i).setImageResource(2130837911);
            talentAvatars.get(i).setOnClickListener(new EmptySlotClickListener(this));
        }
        for (int i = 0; i < talentNames.size(); i++) {
            talentNames.get(i).setText("虚位以待");
        }
    }

    final void reportStarClick() {
        Utils_CensusBAndU.censusBAndU(context, "today_star_click");
    }

    @Override
    protected void onDetachedFromWindow() {
        Xiu8Application.instance().getMessageManager().unregisterMessageHandler(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onMessage(int messageId, Object param) {
        switch (messageId) {
            case 983106: {
                // Instead of updating views inside onMessage, the work is wrapped in a
                // FansMessageTask and passed to VLScheduler with both numeric arguments set to 0.
                VLScheduler.instance.schedule(0, 0, new FansMessageTask(this, param));
            }
                break;
            default:
                break;
        }
    }

    public void setFansData(List<FansBean> param) {
        // A null list leaves every slot unchanged. An empty list also skips the loop, so neither
        // input clears earlier data.
        if (param == null) {
            return;
        }
        if (param.size() != 0) {
            // The loop fills min(param.size(), 3) slots, because talentAvatars holds three views.
            // With two fans, slot index 2 keeps whatever it showed before.
            for (int i = 0; i < param.size() && i < talentAvatars.size(); i++) {
                if (i >= 3) {
                    talentContainers.get(i).setBackgroundResource(2130837738);
                }
                // The avatar URL is built from the fan's user_id alone, with null as
                // getHeadUrl_110's second argument.
                imageLoader.displayImage(
                        Xiu8ImageUrlUtils.getHeadUrl_110(param.get(i).user_id, null), talentAvatars.get(i));
                talentNames.get(i).setText(param.get(i).nickname);
                // This replaces any EmptySlotClickListener, so a filled slot only reports the
                // click and no longer opens the gift page.
                talentAvatars.get(i).setOnClickListener(new FanClickListener(this));
                if( i >=5)
                {
                    return;                    
                }
            }
        }
    }

    /** 983106：实时粉丝榜变了（"FANS_CLEAR" 为换房间清空） */
    static class FansMessageTask extends VLBlock {
        private final FansTalentView view;
        private final Object param;

        FansMessageTask(FansTalentView view, Object param) {
            this.view = view;
            this.param = param;
        }

        @Override
        protected void process(boolean cancelled) {
            // Calling equals on the constant handles a null param without error; a null param
            // takes the refill branch.
            if (PARAM_FANS_CLEAR.equals(param))
                view.showEmptySlots();
            else
                view.setFansData(Xiu8Application.instance().getModel(RoomModel.class).mFanCurrentBeans);
        }
    }

    /** 点空位：记一次点击，打开礼物页去送礼上榜 */
    static class EmptySlotClickListener implements View.OnClickListener {
        private final FansTalentView view;

        EmptySlotClickListener(FansTalentView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.reportStarClick();
            // The gift page opens only when the view's context is a RoomActivity. In any other
            // context the click is reported and nothing else happens.
            if (view.context instanceof RoomActivity)
                ((RoomActivity) view.context).showGiftPage();
        }
    }

    /** 点榜上的粉丝：记一次点击 */
    static class FanClickListener implements View.OnClickListener {
        private final FansTalentView view;

        FanClickListener(FansTalentView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.reportStarClick();
        }
    }
}
