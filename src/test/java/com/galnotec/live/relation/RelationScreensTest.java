/*
 * Drives the fans, follow and black-list screens, each started through its presenter's startSelf
 * from a host activity. Each test waits for a seeded user's row, clicks that row's follow button
 * and checks the parameters the server got on /relation/attention or /relation/black. rowOf maps a
 * shown nickname to its UserFllowItem row so the button of that exact row is clicked.
 */
package com.galnotec.live.relation;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewParent;

import com.alibaba.fastjson.JSONArray;
import com.galnotec.live.relation.black.presenter.BlackPresenter;
import com.galnotec.live.relation.black.view.BlackActivity;
import com.galnotec.live.relation.fans.presenter.FansPresenter;
import com.galnotec.live.relation.fans.view.FansActivity;
import com.galnotec.live.relation.fllow.presenter.FllowPresenter;
import com.galnotec.live.relation.fllow.view.FllowActivity;
import com.galnotec.live.user.Screens;
import com.galnotec.live.user.commonview.UserFllowItem;
import com.rensano.android.activity.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RelationScreensTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    @Before
    public void reseed() {
        // Runs before every test as well: these tests follow, unfollow and block users, and the
        // next test reads the same users' lists.
        StandInServer.startForTests();
    }

    /**
     * Climbs from the text view showing the nickname up to its UserFllowItem; a name not inside
     * such a row climbs to a null parent and throws NullPointerException.
     */
    private static UserFllowItem rowOf(android.app.Activity activity, String nickName) {
        ViewParent parent = Screens.find(activity.getWindow().getDecorView(), nickName).getParent();
        while (!(parent instanceof UserFllowItem)) {
            parent = parent.getParent();
        }
        return (UserFllowItem) parent;
    }

    @Test
    public void fansListShowsAHostsFansAndFollowsOneBack() {
        Screens.login("meimei", "123456");
        FragmentActivity host = Screens.host();
        // Logged in as the host, the fans of user 20001 are listed.
        FansPresenter.startSelf(host, 20001L);
        FansActivity fans = Screens.next(host);
        Screens.until(() -> Screens.shows(fans, "小明") && Screens.shows(fans, "小红"));

        rowOf(fans, "小红").getIsFllowTv().performClick();
        Screens.until(() -> StandInServer.lastParams("/relation/attention") != null);
        // Following back the fan 小红 sends her id 10002 as attentionUserId.
        assertEquals("10002", StandInServer.lastParams("/relation/attention").get("attentionUserId"));
    }

    @Test
    public void followListUnfollowsAHost() {
        Screens.login("xiaoming", "123456");
        FragmentActivity host = Screens.host();
        FllowPresenter.startSelf(host, 1);
        FllowActivity follows = Screens.next(host);
        Screens.until(() -> Screens.shows(follows, "主播美美"));
        // pulled down, the list loads its first page again and the header goes
        View list = follows.findViewById(R.id.actFllowListView);
        // The refresh header must show at once after the pull, then go once the first page is
        // back.
        Screens.pullDown(list);
        assertTrue(Screens.find(list, "正在刷新...") != null);
        Screens.until(() -> Screens.shows(follows, "主播美美") && !Screens.shows(follows, "正在刷新..."));

        rowOf(follows, "主播美美").getIsFllowTv().performClick();
        Screens.until(() -> StandInServer.lastParams("/relation/attention") != null);
        // Clicking the follow button on a followed host unfollows, sent as type "2".
        assertEquals("2", StandInServer.lastParams("/relation/attention").get("type"));
    }

    @Test
    public void blackListUnblocksAUser() {
        Screens.login("xiaoming", "123456");
        // The block is made through the model first, so the black list has user 20003 to show.
        com.galnotec.live.app.Answer<Boolean> black = new com.galnotec.live.app.Answer<Boolean>();
        com.galnotec.live.relation.commmodel.UserRelationModel.getInstance().blackUser(
                com.galnotec.live.login.model.LoginModel.getInstance().getLoginId(), 20003L, 1, black);
        assertTrue(black.await().success);

        FragmentActivity host = Screens.host();
        BlackPresenter.startSelf(host);
        BlackActivity blacks = Screens.next(host);
        Screens.until(() -> Screens.shows(blacks, "主播小雪"));
        rowOf(blacks, "主播小雪").getIsFllowTv().performClick();
        // Unblocking removes the row from the list, and the request goes out with type "2".
        Screens.until(() -> !Screens.shows(blacks, "主播小雪"));
        assertEquals("2", StandInServer.lastParams("/relation/black").get("type"));
    }
}
