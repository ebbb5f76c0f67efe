/*
 * Shows the user's nobility details and privileges, loaded by VIPPresenter, and opens
 * NobilityChargeActvity from the bottom button. The entry extras record the channel ("open" or
 * "market") and, when the screen is opened for a host, that host's nick and id. These go to the
 * user info view and on to the charge screen. showDetail keeps the latest detail so that the
 * charge screen can receive its growth text.
 */
package com.galnotec.live.market.vip.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.galnotec.live.app.WboActivity;
import com.galnotec.live.market.vip.bean.VIPDetailBean;
import com.galnotec.live.market.vip.bean.VIPPrivilegeBean;
import com.galnotec.live.market.vip.presenter.VIPPresenter;
import com.galnotec.live.utils.IntentUtils;
import com.galnotec.live.view.CommonTitleView;
import com.rensano.android.activity.R;

import java.util.ArrayList;

/**
 * 贵族：host of VIPPresenter, VipUserInfoView and the privilege grid. The open button starts the
 * nobility charge. From a room, the host's nick and id are handed on as the purchase's source.
 */
public class VIPActivity extends WboActivity implements IVIPView {
    private CommonTitleView titleView;
    private VipUserInfoView userInfoView;
    private GridView privilegeView;
    private VIPPresenter presenter;
    private VIPDetailBean detailBean;

    private String channel;
    private String source;
    private long sourceId;

    public static void start(Context context, boolean fromOpen) {
        // Without a host, nick and avatar are null and the id is 0.
        start(context, fromOpen, null, null, 0);
    }

    public static void start(Context context, boolean fromOpen, String hostNick, String hostAvatar, long hostId) {
        Intent intent = new Intent(context, VIPActivity.class);
        // fromOpen picks the channel string: true gives "open", false gives "market".
        intent.putExtra("channel", fromOpen ? "open" : "market");
        intent.putExtra("source", hostNick);
        intent.putExtra("avatar", hostAvatar);
        intent.putExtra("sourceId", hostId);
        IntentUtils.startActivityWithDefaultAnim(context, intent);
    }

    /**
     * Same as the five-argument start; both names build the same intent.
     */
    public static void launch(Context context, boolean fromOpen, String hostNick, String hostAvatar, long hostId) {
        start(context, fromOpen, hostNick, hostAvatar, hostId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        channel = getIntent().getStringExtra("channel");
        source = getIntent().getStringExtra("source");
        // 0 when the extra is absent; the avatar extra is put by start but never read here.
        sourceId = getIntent().getLongExtra("sourceId", 0);
        titleView = (CommonTitleView) findViewById(R.id.vip_title_root_view);
        titleView.setTitle(R.string.vip_title);
        titleView.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        userInfoView = (VipUserInfoView) findViewById(R.id.vip_user_info);
        privilegeView = (GridView) findViewById(R.id.vip_privilege_gv);
        findViewById(R.id.vip_bottom_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the details have not arrived yet, the growth text is empty rather than null.
                NobilityChargeActvity.start(VIPActivity.this, sourceId, source, channel,
                        detailBean == null ? "" : detailBean.getGrowthStr());
            }
        });
        presenter = new VIPPresenter(this);
        presenter.loadData();
    }

    @Override
    public void showDetail(VIPDetailBean bean) {
        // Kept so that the open button can read the growth text later.
        detailBean = bean;
        userInfoView.setUserInfo(bean, channel, source, sourceId);
    }

    @Override
    public void showPrivileges(ArrayList<VIPPrivilegeBean.PrivilegeBean> privileges) {
        // A new adapter is built for each privileges result instead of the old one being updated.
        privilegeView.setAdapter(new PrivilegeGridViewAdapter(privileges));
    }

    @Override
    public void refreshView() {
    }

    @Override
    public void showErrorMessage(int requestId, int error, String errorMessage) {
        handleServerError(error, errorMessage);
    }

    @Override
    public void showState(int state) {
    }

    @Override
    public void dismissDialog() {
    }
}
