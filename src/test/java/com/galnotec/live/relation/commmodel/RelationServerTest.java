/*
 * Follows host 20002 through UserRelationModel with type 1, then unfollows with type 2, reading
 * the host's fans through the same model after each step. The fans list goes from empty, to only
 * the logged-in user 10001, and back to empty.
 */
package com.galnotec.live.relation.commmodel;

import com.galnotec.live.app.Answer;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.relation.commbean.UserRelationBean;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RelationServerTest {
    @BeforeClass
    public static void server() {
        StandInServer.startForTests();
    }

    /**
     * Asks the model for user userId's fans with arguments 1 and 20 and hands back the list once
     * the Answer is filled.
     */
    private static List<UserRelationBean> fansOf(long userId) {
        Answer<List<UserRelationBean>> fans = new Answer<List<UserRelationBean>>();
        UserRelationModel.getInstance().getFansList(userId, 1, 20, fans);
        return fans.await().getResult();
    }

    @Test
    public void followAndUnfollowChangeTheHostsFans() {
        Answer.login("xiaoming", "123456");
        assertTrue(fansOf(20002).isEmpty());

        Answer<Boolean> follow = new Answer<Boolean>();
        UserRelationModel.getInstance().followUser(LoginModel.getInstance().getLoginUserId(), 20002, 1, follow);
        assertTrue(follow.await().success);
        // 10001 is the id getLoginUserId gives for the login above, now first among the host's
        // fans.
        assertEquals(10001, fansOf(20002).get(0).getUserId());

        Answer<Boolean> unfollow = new Answer<Boolean>();
        UserRelationModel.getInstance().followUser(LoginModel.getInstance().getLoginUserId(), 20002, 2, unfollow);
        assertTrue(unfollow.await().success);
        // Type 2 undoes the follow, leaving the fans list empty again.
        assertTrue(fansOf(20002).isEmpty());
    }
}
