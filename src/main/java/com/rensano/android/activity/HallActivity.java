package com.rensano.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.rensano.android.R;
import com.rensano.android.app.PhoneApplication;
import com.rensano.android.ui.base.BaseFragmentActivity;
import com.rensano.android.utils.AppVersionUpdateUtils;
import com.rensano.android.utils.DialogUtils;
import com.rensano.android.utils.NoviceGuidanceUtils;
import com.rensano.android.views.MyRadioGroup;

/**
 * Main hall. It holds the tab group and the first-run guide, and it sends the home census events.
 */
public class HallActivity extends BaseFragmentActivity {
    int currentTab = 0;
    FrameLayout fragmentContainer;
    RelativeLayout guideLayout;
    Fragment currentFragment = null;
    /**
     * Static, so other classes reach the tab group through HallActivity; it always refers to the
     * group of the most recently initialised instance.
     */
    public static MyRadioGroup myRadioGroup;
    FragmentStatePagerAdapter pagerAdapter = new HallPagerAdapter(this, getSupportFragmentManager());

    @Override
    protected void initUI() {
        fragmentContainer = (FrameLayout) findViewById(R.id.fl_fragment_container);
        myRadioGroup = (MyRadioGroup) findViewById(R.id.rg_tab);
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
        // On the first visit, guidance is marked as seen, both first-home and home events are
        // sent, and the guide stays visible. Later visits hide the guide and send only the home
        // event.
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
        // When launched with a "notifyHost" extra, RoomActivity opens on top of the hall and
        // receives that value unchanged under "host".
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
        // This checks requestCode, whatever the result code: request 1 returns to the follow tab
        // and request 3 to the present tab. Other requests leave the tab unchanged.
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
}
