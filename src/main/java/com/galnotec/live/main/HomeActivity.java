/*
 * Hosts the four main tabs in one container. TAB_IDS fixes the order of the tab buttons, and
 * fragments holds each tab's fragment by the same index. Each fragment is created the first time
 * its tab is shown and is only hidden and shown after that, so it keeps its state. currentTab is
 * the index on screen, or -1 before the first showTab. A click on the sign-in entry counts as the
 * personal tab, which opens login instead when nobody is logged in. Activity results go to the
 * current tab's fragment. Public methods set the tab tips and the sign-in entry, and start a live
 * broadcast.
 */
package com.galnotec.live.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.game.view.GameFragment;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.login.presenter.LoginPresenter;
import com.galnotec.live.market.MarketFragment;
import com.galnotec.live.room.live.prepare.presenter.RoomLivePreparePresenter;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.update.UpdateUtils;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.info.personalhome.view.UserFragment;
import com.galnotec.live.utils.WboCacheManager;
import com.rensano.android.activity.R;

/**
 * 首页: the home, game, store and personal tabs.
 */
public class HomeActivity extends WboActivity implements View.OnClickListener {
    /**
     * The position here is the tab index used by createFragment and showTab: 0 home, 1 game, 2
     * store, 3 personal.
     */
    private static final int[] TAB_IDS = {R.id.home_tab_home, R.id.home_tab_game, R.id.home_tab_store,
            R.id.home_tab_my};

    /**
     * Null at an index until that tab is first shown.
     */
    private final WboFragment[] fragments = new WboFragment[TAB_IDS.length];
    private int currentTab = -1;
    private View myTabTip;
    private View storeTabTip;
    private View signInEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        myTabTip = findView(R.id.home_tab_my_tip);
        storeTabTip = findView(R.id.home_tab_store_tip);
        signInEntry = findView(R.id.home_sign_in_entry);
        for (int id : TAB_IDS) {
            findView(id).setOnClickListener(this);
        }
        signInEntry.setOnClickListener(this);
        showTab(0);
        openRoomFromExtras();
        UpdateUtils.checkUpdate(this, 0);
    }

    /**
     * A push opened while the app was not running arrives here through the splash with the room
     * to enter.
     */
    private void openRoomFromExtras() {
        // A missing extra (null) or an object of any other type is ignored.
        Object host = getIntent().getSerializableExtra("UserHostBean");
        if (host instanceof HostBean) {
            RoomPresenter.startWatch(this, (HostBean) host);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_sign_in_entry) {
            // Mapping the entry to the personal tab's id lets it pass through the same login
            // check.
            id = R.id.home_tab_my;
        }
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == id) {
                // The login check comes before showTab, so a logged-out user stays on the current
                // tab while the login screen opens.
                if (id == R.id.home_tab_my && !LoginModel.getInstance().isLoggedIn()) {
                    LoginPresenter.startLoginActivity(this);
                    return;
                }
                showTab(i);
            }
        }
    }

    private WboFragment createFragment(int index) {
        switch (index) {
            case 0:
                return HomeFragment.newInstance();
            case 1:
                return GameFragment.newInstance();
            case 2:
                return MarketFragment.newInstance();
            // Index 3, and any other index, gives the personal fragment.
            default:
                return UserFragment.newInstance();
        }
    }

    private void showTab(int index) {
        // Re-selecting the shown tab does nothing, so onTabShow does not run again.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call currentTab is -1, so there is nothing to hide.
        if (currentTab >= 0 && fragments[currentTab] != null) {
            transaction.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createFragment(index);
            transaction.add(R.id.home_container, fragments[index]);
        } else {
            transaction.show(fragments[index]);
        }
        // commitAllowingStateLoss does not throw if the activity's state has already been saved.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findView(TAB_IDS[i]).setSelected(i == index);
        }
        currentTab = index;
        // The commit runs later, so a fragment created in this call is normally not added yet and
        // gets no onTabShow here; a tab shown again does get it.
        if (fragments[index].isAdded()) {
            fragments[index].onTabShow();
        }
    }

    /** A screen that a tab opened for a result answers to that tab (the personal tab reloads the profile). */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Before any tab is shown there is no fragment, and the result is dropped.
        if (getCurrentFragment() != null) {
            getCurrentFragment().onActivityResult(requestCode, resultCode, data);
        }
    }

    public Fragment getCurrentFragment() {
        return currentTab < 0 ? null : fragments[currentTab];
    }

    /** The personal tab's tip (sign-in not done or unread news). */
    public void setTabTipVisibility(int visibility) {
        myTabTip.setVisibility(visibility);
    }

    /** The store tab's tip: a noble's gift waits to be taken. */
    public void refreshTabTip() {
        // A null user gives no tip; otherwise the user must be noble and the cached
        // "key_noble_get_gift" flag must be true.
        boolean tip = UserModel.getInstance().getUser() != null
                && UserModel.getInstance().getUser().isNoble()
                && WboCacheManager.getInstance().getBoolean("key_noble_get_gift");
        storeTabTip.setVisibility(tip ? View.VISIBLE : View.GONE);
    }

    public void updateTabTips() {
        // Only the store tip is refreshed; the personal tab's tip is set only through
        // setTabTipVisibility.
        refreshTabTip();
    }

    public void setSignInVisibility(int visibility) {
        signInEntry.setVisibility(visibility);
    }

    public void startLive() {
        RoomLivePreparePresenter.startNormalLive(this);
    }
}
