/*
 * Drives the watch screen for an official host, on top of RoomContentWatchPresenter.
 * refreshRoomInfo and bindListeners extend the parent's steps: the first pushes the current host
 * from RoomContext into the official info view, and the second wires that view's info and
 * attention clicks, the contribute count and the mic button. An info click creates one archives
 * dialog on first use and reuses it, rebinding host and attention listener each time it opens. The
 * guard tab hooks are overridden so that tab shows a mic list.
 */
package com.galnotec.live.room.content.presenter;

import android.view.View;

import com.galnotec.live.rank.officialrank.presenter.OfficialContributionPresenter;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.content.view.IArchivesAttentionView;
import com.galnotec.live.room.miclist.IRoomMicListView;
import com.galnotec.live.room.miclist.RoomMicListView;
import com.galnotec.live.room.view.IRoomInfoView;
import com.galnotec.live.room.watch.content.presenter.RoomContentWatchPresenter;
import com.galnotec.live.room.watch.content.view.IOfficialContentView;
import com.galnotec.live.room.watch.content.view.IRoomAttentionTipsDialog;
import com.galnotec.live.room.watch.content.view.OfficialArchivesDialog;

public class OfficialContentPresenter extends RoomContentWatchPresenter{
    private IOfficialContentView contentView;
    /**
     * Created on the first info click and kept for later clicks; it stays null until then, so
     * adjustLayoutMargin returns null before that click.
     */
    private OfficialArchivesDialog archivesDialog2;
    /**
     * Set by initGuardView through showArchivesCard; getGuardTabView returns it cast to View, so
     * it is null before that call.
     */
    private IRoomMicListView micListView;

    public OfficialContentPresenter(IOfficialContentView view) {
        super(view);
        this.contentView = view;
    }

    @Override
    public void refreshRoomInfo() {
        super.refreshRoomInfo();
        contentView.getOfficialInfoView().setOfficialInfo(RoomContext.getInstance().getHostBean());
        // Attention state comes from the same host bean's room-follow value, so both calls need
        // RoomContext to already hold a host bean.
        contentView.getOfficialInfoView().setAttentionStatus(RoomContext.getInstance().getHostBean().getRoomFollow());
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        contentView.getOfficialInfoView().setOnRoomInfoActionListener(
                new IRoomInfoView.OnRoomInfoActionListener() {

                    @Override
                    public void onInfoClick() {
                        if (archivesDialog2 == null) {
                            archivesDialog2 = new OfficialArchivesDialog(contentView.getContext());
                        }
                        // Owner activity and host are set on every click, not only at creation, so
                        // a reused dialog shows the current activity and host.
                        archivesDialog2.setOwnerActivity(view.getActivity());
                        archivesDialog2.bindHost(RoomContext.getInstance().getHostBean());
                        archivesDialog2.setAttentionClickListener(new IRoomAttentionTipsDialog.OnAttentionClickListener() {
                            @Override
                            public void onAttentionClick() {
                                // Both the dialog's attention button and the info view's own
                                // attention button call toggleAttention with the same room id and
                                // the official info view.
                                toggleAttention(RoomContext.getInstance().getRoomId(), contentView.getOfficialInfoView());
                            }
                        });
                        archivesDialog2.show();
                    }

                    @Override
                    public void onAttentionClick() {
                        toggleAttention(RoomContext.getInstance().getRoomId(), contentView.getOfficialInfoView());
                    }
                });

        contentView.getContributeCountView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OfficialContributionPresenter.openActivity(contentView.getActivity());
            }
        });
        contentView.getMicButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mic button opens no dialog; it switches the room list container to the entry
                // at index 2.
                contentView.getRoomListContainer().showAtPosition(2);
            }
        });
    }

    private void showArchivesCard(){
        // A new mic list view is built on each call and loads the current room's mic list at once;
        // itemClickListener comes from the parent presenter.
        micListView = new RoomMicListView(view.getContext());
        micListView.setItemClickListener(itemClickListener);
        micListView.loadMicList(RoomContext.getInstance().getRoomId());
    }

    @Override
    protected void initGuardView() {
        showArchivesCard();
    }

    @Override
    protected String getGuardTabName() {
        return "麦序";
    }

    @Override
    protected View getGuardTabView() {
        return (View)micListView;
    }

    public IArchivesAttentionView adjustLayoutMargin(){
        return archivesDialog2;
    }
}
