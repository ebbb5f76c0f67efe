/*
 * Lists the room's private chat messages held by RoomModel and refills the list whenever message
 * 983042 arrives. onCreateView only inflates the root. onActivityCreated, which runs after it,
 * finds the list, fetches the model, registers for the message and does the first fill. Each later
 * message schedules a PrivateChatLoadTask, which clears the list and re-adds the model's whole
 * private list.
 */
package com.rensano.android.room;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
 * 私聊信息列表视图。
 */
@SuppressLint("InflateParams")
public class PrivateChatFragment extends VLFragmentInPager {

    public static PrivateChatFragment newInstance() {
        return new PrivateChatFragment();
    }

    /**
     * Package-private so the nested task can read them.
     */
    RoomModel model;
    VLListView listView;
    private View rootView;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // rootView must already be set by onCreateView.
        listView = (VLListView) rootView.findViewById(R.id.lv_msg);
        listView.setBackgroundColor(Color.WHITE);
        model = getModel(RoomModel.class);
        registerMessageIds(983042);
        // Clearing first makes the list mirror the model instead of appending duplicates.
        listView.dataClear();
        listView.dataAddListTail(RoomChatType.class, model.getPriMsg());
        listView.dataCommit(VLListView.VLListCommitScrollToBottom);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the public chat layout; both fragments look for the same list id.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_public_chat, null);
        return rootView;
    }

    @Override
    public void onMessage(int msg, Object object) {
        // private message list refresh
        if (msg == 983042) {
            // The refill runs in a scheduled block rather than inside onMessage.
            VLScheduler.instance.schedule(0, 0, new PrivateChatLoadTask(this));
        }
    }

    /** 983042：私聊消息变了，按模型里的列表重填 */
    static class PrivateChatLoadTask extends VLBlock {
        private final PrivateChatFragment fragment;

        PrivateChatLoadTask(PrivateChatFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        protected void process(boolean cancelled) {
            // A message that arrives before onActivityCreated finds no list and is skipped; the
            // first fill there reads the model anyway.
            if (fragment.listView == null)
                return;
            fragment.listView.dataClear();
            fragment.listView.dataAddListTail(RoomChatType.class, fragment.model.getPriMsg());
            fragment.listView.dataCommit(VLListView.VLListCommitScrollToBottom);
        }
    }
}
