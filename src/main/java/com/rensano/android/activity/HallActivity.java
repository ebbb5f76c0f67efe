/*
 * Hosts the app's three main tabs and handles first-run guidance, notification launches and exit.
 * When a tab is checked in myRadioGroup, HallCheckedChangeListener maps it to a position, gets a
 * new fragment from HallPagerAdapter and swaps it into fl_fragment_container. onCreate opens
 * RoomActivity when the hall is launched from a notification, selects the recommend tab and starts
 * a version check. Returning with request code 1 or 3 switches to the follow or mine tab. Back
 * shows an exit dialog rather than closing at once.
 */
package com.rensano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rensano.android.R;
import com.rensano.android.app.PhoneApplication;
import com.rensano.android.attention.AttentionFragment;
import com.rensano.android.fragment.RecomendFragment;
import com.rensano.android.ui.base.BaseFragmentActivity;
import com.rensano.android.user.UserFragment;
import com.rensano.android.utils.AppVersionUpdateUtils;
import com.rensano.android.utils.DialogUtils;
import com.rensano.android.utils.NoviceGuidanceUtils;
import com.rensano.android.views.MyRadioGroup;

public class HallActivity extends BaseFragmentActivity {
    int currentTab = 0;
    FrameLayout fragmentContainer;
    RelativeLayout guideLayout;
    Fragment currentFragment = null;
    /**
     * Public and static, so it holds the group of the most recently built hall, and other classes
     * can reach it without a hall reference.
     */
    public static MyRadioGroup myRadioGroup;
    /**
     * Used here only as a fragment factory: HallCheckedChangeListener calls getItem on it
     * directly.
     */
    FragmentStatePagerAdapter pagerAdapter = new HallPagerAdapter(this, getSupportFragmentManager());

    @Override
    protected void initUI() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_fragment_container);
        myRadioGroup = (MyRadioGroup) findViewById(R.id.rg_tab);
        // addListener uses guideLayout, which is only found inside resumeStatistics, so this call
        // has to happen before addListener.
        resumeStatistics();
    }

    /**
     * <p>默认选中推荐页</p>
     */
    private void pauseStatistics() {
        myRadioGroup.check(R.id.rb_recommend);
    }

    private void resumeStatistics() {
        guideLayout = (RelativeLayout) findViewById(R.id.layout_guide);
        // On the first visit the seen flag is set and both the first-home and home counts are
        // sent, and the guide is left visible until a tap hides it. Every later visit hides the
        // guide and sends only the home count.
        if (NoviceGuidanceUtils.isHomePageAttention(HallActivity.this)) {//首页
            NoviceGuidanceUtils.setHomePageAttention(HallActivity.this);
            PhoneApplication.censusEngine.sendHomeFirst();
            PhoneApplication
                    .censusEngine.sendHome();
        } else {
            guideLayout.setVisibility(View.GONE);
            PhoneApplication.
                    censusEngine.sendHome();
        }
    }

    /**
     * <p>处理通知跳转</p>
     */
    private void handleNotifyIntent() {
        Intent intent = getIntent();
        // Only a launch carrying "notifyHost" opens the room, passing the same serializable value
        // on as "host". The hall still finishes its own setup underneath.
        if (intent.hasExtra("notifyHost")) {
            Intent i = new Intent(this, RoomActivity.class);
            i.putExtra("host", intent.getSerializableExtra("notifyHost"));
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //处理通知跳转
        handleNotifyIntent();
        // Checking rb_recommend places RecomendFragment in the container through
        // HallCheckedChangeListener, provided that listener is already on the group.
        pauseStatistics();
        onEvent(this, "home", "");

        //检查是否需要更新
        AppVersionUpdateUtils.checkVersion(this);
    }

    @Override
    protected void addListener() {
        myRadioGroup.setOnCheckedChangeListener(checkedChangeListener);
        guideLayout.setOnClickListener(new HallGuideClickListener(this));
    }

    private MyRadioGroup.OnCheckedChangeListener checkedChangeListener = new HallCheckedChangeListener(this);

    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_home_main_page);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keys on the request code: 1 goes to the follow tab, and 3 goes to rb_present, which
        // HallCheckedChangeListener maps to UserFragment at position 2.
        switch (requestCode) {
            case 1:
                myRadioGroup.check(R.id.rb_follow);
                break;
            case 3:
                myRadioGroup.check(R.id.rb_present);
                break;
        }
    }

    /**
     * 拦截返回操作。
     */
    @Override
    public void onBackPressed() {
        //弹出退出app的对话框
        DialogUtils.showExitDialog(HallActivity.this, new HallExitDialogListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /** 三个 tab 的页面：推荐、关注、我的 */
    static final class HallPagerAdapter extends FragmentStatePagerAdapter {
        HallPagerAdapter(HallActivity activity, FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 gives AttentionFragment, position 2 gives UserFragment, and 0 or any
            // other value gives RecomendFragment. Each call builds a fresh instance.
            switch (position) {
                case 1:
                    return AttentionFragment.newInstance();
                case 2:
                    return UserFragment.newInstance();
                default:
                    return new RecomendFragment();
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /** 切 tab 时把对应页面换进容器 */
    static final class HallCheckedChangeListener implements MyRadioGroup.OnCheckedChangeListener {
        private final HallActivity activity;

        HallCheckedChangeListener(HallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(MyRadioGroup group, int checkedId) {
            // rb_follow maps to 1 and rb_present to 2; any other id, including rb_recommend, maps
            // to 0.
            int position = checkedId == R.id.rb_follow ? 1 : checkedId == R.id.rb_present ? 2 : 0;
            activity.currentTab = position;
            activity.currentFragment = activity.pagerAdapter.getItem(position);
            // commitAllowingStateLoss lets the swap happen even after the activity's state has
            // been saved, as can occur from onActivityResult. The cost is that this change may be
            // lost if that state is later restored.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_fragment_container, activity.currentFragment).commitAllowingStateLoss();
        }
    }

    /** 点一下新手引导就收起 */
    static final class HallGuideClickListener implements View.OnClickListener {
        private final HallActivity activity;

        HallGuideClickListener(HallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.guideLayout.setVisibility(View.GONE);
        }
    }

    /** 退出框“无情离开”：关掉大厅 */
    static final class HallExitDialogListener implements View.OnClickListener {
        private final HallActivity activity;

        HallExitDialogListener(HallActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
