/*
 * Opens a user's home screen and fills it once the archives arrive. unregisterMessages shows the
 * view's state 0 and loads the archives for the home user id. The reply picks which fragment is
 * attached, and that fragment gets the archives in its arguments. start passes the user id to the
 * activity under the extra key userid.
 */
package com.galnotec.live.user.info.userhome.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.frame.VLAsyncHandler;
import com.galnotec.live.app.WboFragment;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.official.view.OfficialCenterFragment;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.user.commonmodel.UserModel;
import com.galnotec.live.user.info.userhome.view.IUserInfoView;
import com.galnotec.live.user.info.userhome.view.UserActivity;
import com.galnotec.live.user.info.userhome.view.UserCenterFragment;
import com.galnotec.live.utils.IntentUtils;

public class UserPresenter extends Presenter {

    private IUserInfoView view;

    public UserPresenter(IUserInfoView view) {
        this.view = view;
    }

    public void unregisterMessages() {
        view.showState(0);
        loadArchives(view.getHomeUserId());
    }

    private void loadArchives(long userId) {
        // A failed request or a null result only dismisses the dialog and attaches no fragment.
        UserModel.getInstance().loadUserArchives(userId, new VLAsyncHandler<UserArchivesBean>(this, 0) {
            @Override
            protected void onResult(boolean succ) {
                UserArchivesBean user = getResult();
                if (!succ || user == null) {
                    view.dismissDialog();
                    return;
                }
                Bundle bundle = new Bundle();
                // Either fragment gets the archives under the same key, userinfo, so both read the
                // same argument.
                bundle.putSerializable("userinfo", user);
                WboFragment fragment = null;
                if (user.getRoomType() != 3) {//房间类型3使用官方中心页
                    fragment = new UserCenterFragment();
                    fragment.setArguments(bundle);
                } else {
                    fragment = new OfficialCenterFragment();
                    fragment.setArguments(bundle);
                }
                if (fragment != null) {
                    view.attachFragment(fragment);
                    view.dismissDialog();
                }
            }
        });
    }

    public static void start(Context context, long userId) {
        Intent intent = new Intent(context, UserActivity.class);
        intent.putExtra("userid", userId);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }
}
