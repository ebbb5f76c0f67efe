/*
 * Lists the room's public chat messages held by RoomModel and refills the list whenever message
 * 983041 arrives. Unlike the private chat list, everything is set up in onCreateView: it looks up
 * the list and model, registers the message and does the first fill before returning the root.
 * Later messages schedule a PublicChatLoadTask that rebuilds the list from the model.
 */
package com.rensano.android.room;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarario.android.vl.VLFragmentInPager;
import com.brarario.android.vl.VLListView;
import com.android.frame.VLScheduler;
import com.rensano.android.R;
import com.android.frame.VLBlock;

/**
 * 普通聊天视图。
 */
@SuppressLint("InflateParams")
public class PublicChatFragment extends VLFragmentInPager {
    public static PublicChatFragment newInstance() {
        return new PublicChatFragment();
    }

    RoomModel model;
    VLListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_public_chat, null);
        listView = (VLListView) rootView.findViewById(R.id.lv_msg);
        model = getModel(RoomModel.class);
        // Registered only after listView and model, which the task reads, are set.
        registerMessageIds(983041);
        listView.dataClear();
        listView.dataAddListTail(RoomChatType.class, model.getPubMsg());
        listView.dataCommit(VLListView.VLListCommitScrollToBottom);
        return rootView;
    }

    @Override
    public void onMessage(int msg, Object object) {
        // public message list refresh
        if (msg == 983041) {
            VLScheduler.instance.schedule(0, 0, new PublicChatLoadTask(this));
        }
    }

    /** 983041：公聊消息变了，按模型里的列表重填 */
    static class PublicChatLoadTask extends VLBlock {
        private final PublicChatFragment fragment;

        PublicChatLoadTask(PublicChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void process(boolean cancelled) {
            // No null check here, since listView is assigned before the message is registered.
            fragment.listView.dataClear();
            fragment.listView.dataAddListTail(RoomChatType.class, fragment.model.getPubMsg());
            fragment.listView.dataCommit(VLListView.VLListCommitScrollToBottom);
        }
    }
}
