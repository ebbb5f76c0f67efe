/*
 * Shows a reward screen whose two-button tab bar and two-page pager (sign page, then new-task
 * page) are kept in step with each other. startSelf launches it and puts the "to" extra, which
 * picks the starting tab; on entry from an activity, when the guidance check passes, it also
 * updates guidance state and broadcasts a message first. onCreate builds the views and then
 * registers for message 983089, whose Boolean argument shows or hides the tab bar.
 */
package com.rensano.android.reward;

import com.rensano.android.market.MarketActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.frame.VLApplication;
import com.android.frame.debug.VLDebug;
import com.brarario.android.vl.VLFragmentInPager;
import com.android.frame.ui.VLPageFragment;
import com.android.frame.VLScheduler;
import com.android.frame.ui.VLStatedButtonBar;
import com.brarario.android.vl.VLTitleBar;
import com.rensano.android.R;
import com.rensano.android.activity.Xiu8Activity;
import com.rensano.android.app.Xiu8TitleBar;
import com.rensano.android.noviceguide.NoviceGuidanceUtils;
import com.rensano.android.reward.newtask.NewTaskFragment;
import com.rensano.android.reward.sign.SignFragment;

public class RewardActivity extends Xiu8Activity {
    /**
     * Tab indexes for setChecked; they follow the page order given to setPages, so 0 is the sign
     * page and 1 the new-task page.
     */
    public static final int CHECKED_0 = 0;
    public static final int CHECKED_1 = 1;

    /**
     * Values of the "to" extra; only SOURCETYPE_ACTIVITY changes the starting tab, while any other
     * value, including SOURCETYPE_WEBURL or a missing extra (default 0), starts on tab 0.
     */
    public static final int SOURCETYPE_ACTIVITY = 1;  //活动
    public static final int SOURCETYPE_WEBURL = 2;    //外部url唤醒

    private VLTitleBar titleBar;
    VLStatedButtonBar statedButtonBar;
    VLPageFragment pageFragment;

    /**
     * Must run after setContentView, because every view here is looked up by id in
     * activity_reward.
     */
    private void initViews() {
        titleBar = (VLTitleBar) findViewById(R.id.title);
        Xiu8TitleBar.init(titleBar, "奖励");
        Xiu8TitleBar.setLeftIcon(titleBar, R.drawable.reward_backicon, new VLTitleBar.ActionHandler() {
            @Override
            public void onAction() {
                finish();
            }
        });

        statedButtonBar = (VLStatedButtonBar) findViewById(R.id.stated_button_bar);
        pageFragment = (VLPageFragment) findViewById(R.id.page_fragment);
        statedButtonBar.setStatedButtonBarDelegate(new VLStatedButtonBar.VLStatedButtonBarDelegate() {
            @Override
            public void onBind(VLStatedButtonBar bar) {
                // Buttons are added in this order, so each button index equals the index of its
                // page in the array passed to setPages.
                for (String title : new String[]{"签到", "新手任务"}) {
                    VLStatedButtonBar.VLStatedButton button = new VLStatedButtonBar.VLStatedButton(RewardActivity.this);
                    button.setStatedButtonDelegate(new MarketActivity.TabDelegate(title));
                    bar.addButton(button);
                }
            }

            @Override
            public void onCheckedChanged(VLStatedButtonBar bar, int buttonIndex) {
                // The bar forwards tab changes to the pager, and the pager's listener below
                // forwards page changes back, so tab and page stay matched whichever one the user
                // touches.
                pageFragment.setCurrentPage(buttonIndex);
            }
        });

        SignFragment signFragment = SignFragment.newInstance();
        NewTaskFragment newerTaskFragment = NewTaskFragment.newInstance();

        pageFragment.setPages(new VLFragmentInPager[]{signFragment, newerTaskFragment});
        pageFragment.setPageChangedListener(new VLPageFragment.VLPageChangedListener() {
            @Override
            public void onPageChanged(int page) {
                statedButtonBar.setChecked(page);
            }
        });
        // Example: startSelf(a, 1) puts to=1, so tab 1, the new-task page, is selected on open;
        // startSelf(a, 2) starts on tab 0.
        if (getIntent() != null && getIntent().getIntExtra("to", 0) == SOURCETYPE_ACTIVITY) {
            statedButtonBar.setChecked(CHECKED_1);
        } else {
            statedButtonBar.setChecked(CHECKED_0);
        }
    }

    /**
     * Opens the reward screen.
     *
     * @param activity the calling activity
     * @param source   passed on as the "to" extra; 1 opens the second tab
     */
    public static void startSelf(Activity activity,int source) {

        VLDebug.logI("NoviceGuidanceUtilsisRewardActivity:" + NoviceGuidanceUtils.isRewardActivity(activity));
        // Broadcast with no arguments, only on entry from an activity when the guidance check
        // passes.
        if(SOURCETYPE_ACTIVITY == source && NoviceGuidanceUtils.isRewardActivity(activity)){ //从活动页面进入
            NoviceGuidanceUtils.setRewardActivity(activity);
            VLApplication.instance().broadcastMessage(983094,null,null);
        }

        Intent newIntent = new Intent(activity, RewardActivity.class);
        newIntent.putExtra("to", source);
        // Request code 1 lets the calling activity recognise this screen's result in
        // onActivityResult.
        activity.startActivityForResult(newIntent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Kept ahead of super.onCreate and setContentView, since Android window-feature requests
        // must come before content is set.
        setWindowNoTitle();
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_reward);
        initViews();
        // Registered after initViews, so statedButtonBar exists before the message handler can
        // touch it.
        registerMessageIds(983089);
    }

    @Override
    public void onMessage(int nMsgId, final Object objMsgArgs) {
        super.onMessage(nMsgId, objMsgArgs);
        if (nMsgId == 983089) {
            // View changes are handed to a runnable scheduled with no delay rather than made
            // directly inside onMessage.
            VLScheduler.instance.schedule(0, 0, new Runnable() {
                @Override
                public void run() {
                    // The argument must be a non-null Boolean; any other value makes this cast or
                    // unboxing throw inside the runnable.
                    boolean isshow = (Boolean) objMsgArgs;
                    if (isshow) {
                        statedButtonBar.setVisibility(View.VISIBLE);
                    } else {
                        statedButtonBar.setVisibility(View.GONE);
                        // Hiding the bar also selects tab 0, so the sign page is the one shown
                        // while no tabs are visible.
                        statedButtonBar.setChecked(RewardActivity.CHECKED_0);
                    }
                }
            });
        }
    }
}
