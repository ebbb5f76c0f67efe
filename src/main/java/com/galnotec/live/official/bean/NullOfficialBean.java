/*
 * Placeholder archives bean. Opening a room or following shows a toast asking the user to retry
 * later instead of doing anything.
 */
package com.galnotec.live.official.bean;

import android.content.Context;

import com.galnotec.live.official.presenter.OfficialPresenter;
import com.galnotec.live.user.commonbean.UserArchivesBean;
import com.galnotec.live.utils.WboToastUtils;

public class NullOfficialBean extends UserArchivesBean{


    @Override
    public void startRoom(Context context, long roomId, long roomOwnId) {
        WboToastUtils.show("数据为加载完成请稍后重试");
    }

    @Override
    public void attent(OfficialPresenter presenter) {
        WboToastUtils.show("数据为加载完成请稍后重试");
    }
}
