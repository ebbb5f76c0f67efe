/*
 * Watch-room fragment for official rooms, built on RoomWatchHFragment with an
 * OfficialContentPresenter created in the constructor. It finds a channel info view, an anchor
 * info view and a mic button in its layout and exposes them through getters. It also supplies the
 * official variant of the attention dialog.
 */
package com.galnotec.live.room.watch.content.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnotec.live.room.content.presenter.OfficialContentPresenter;
import com.galnotec.live.room.content.view.IArchivesAttentionView;
import com.galnotec.live.room.view.IRoomInfoView;
import com.galnotec.live.room.view.OfficialRoomInfoView;
import com.rensano.android.activity.R;

public class RoomOfficialFragment extends RoomWatchHFragment implements IOfficialContentView {
    private OfficialRoomInfoView anchorInfoView;
    private OfficialRoomInfoView officialInfoView;
    private View micButton;

    public RoomOfficialFragment() {
        // Created at construction so it exists before any lifecycle callback;
        // getArchivesAttentionView relies on it being this type.
        presenter = new OfficialContentPresenter(this);
    }

    public static RoomOfficialFragment newInstance() {
        return new RoomOfficialFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Looked up before super.onActivityCreated, so work the parent does in that call can
        // already reach these views through the getters.
        officialInfoView = (OfficialRoomInfoView) findView(R.id.official_room_info);
        anchorInfoView = (OfficialRoomInfoView) findView(R.id.official_anchor_info);
        micButton = findView(R.id.official_mic_btn);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_official_fragment;
    }

    @Override
    public IRoomInfoView getRoomInfoView() {
        // The host on the channel's mic; getOfficialInfoView shows the channel.
        return anchorInfoView;
    }

    @Override
    public IRoomAttentionTipsDialog createAttentionTipsDialog() {
        return new OfficialAttentionDialog(getContext());
    }

    @Override
    public IArchivesAttentionView getArchivesAttentionView() {
        // The cast holds because the constructor assigned an OfficialContentPresenter; the result
        // comes straight from adjustLayoutMargin.
        OfficialContentPresenter officialContentPresenter = (OfficialContentPresenter) presenter;

        return officialContentPresenter.adjustLayoutMargin();
    }

    public IRoomInfoView getAnchorInfoView() {
        return anchorInfoView;
    }

    @Override
    public IRoomInfoView getOfficialInfoView() {
        return officialInfoView;
    }

    @Override
    public View getMicButton() {
        return micButton;
    }
}
