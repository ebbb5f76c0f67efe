/*
 * Hosts the room chat: a ListView filled by a RoomChatAdapter, plus a new-message banner.
 * setRenderListener must come before the first addMessage, because appendMessage builds the
 * adapter only once, on the first message, from the activity and listener held at that moment. The
 * scroll listener keeps atBottom and scrollState current. appendMessage reads them to choose
 * between jumping to the end and showing the banner.
 */
package com.galnotec.live.room.chat;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.galnotec.live.room.chat.chatbean.ChatParentBean;
import com.galnotec.live.room.chat.render.listener.IRenderListener;
import com.rensano.android.activity.R;

import java.util.ArrayList;

/**
 * 类描述：聊天布局容器
 */
public class ChatContainer extends LinearLayout implements IChatContainer {
    // 布局属性中的显示模式，默认为 1
    private int mode = 1;

    private ListView listView;
    private LinearLayout newMsgLayout;
    private RoomChatAdapter adapter;
    private IRenderListener renderListener;
    private Activity activity;
    private int scrollState;
    private int firstVisibleItem;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * Starts true so messages that arrive before any scroll event keep the list pinned to its end.
     */
    private boolean atBottom = true;

    public ChatContainer(Context context) {
        this(context, null);
    }

    public ChatContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChatContainer);
            try {
                // Reads index 0 of the ChatContainer styleable and defaults to 1 when the
                // attribute is absent; a value of 0 later disables the adapter.
                mode = ta.getInt(0, 1);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ta.recycle();
            }
        }
        initViews();
        bindListeners();
    }

    private void scrollToBottom() {
        // Selects position getCount(), one past the last row, to move the list to its end, then
        // hides the banner.
        listView.setSelection(listView.getCount());
        newMsgLayout.setVisibility(INVISIBLE);
    }

    @Override
    public void addMessage(final ChatParentBean bean) {
        // On the main thread the item is appended at once; from any other thread the append is
        // wrapped in a VLBlock and passed to VLScheduler instead of running in place.
        if (VLUtils.threadInMain()) {
            appendMessage(bean);
        } else {
            VLScheduler.instance.schedule(0, new VLBlock() {
                @Override
                protected void process(boolean reused) {
                    appendMessage(bean);
                }
            });
        }
    }

    private void appendMessage(ChatParentBean bean) {
        // Runs for the first message only: it builds the adapter over a new empty list with
        // whatever activity and renderListener are set now, so later setRenderListener calls do
        // not reach it.
        if (adapter == null) {
            ArrayList<ChatParentBean> msgs = new ArrayList<>();
            adapter = new RoomChatAdapter(activity, msgs, renderListener);
            listView.setAdapter(adapter);
            if (mode == 0) {
                adapter.setEnabled(false);
            } else {
                adapter.setEnabled(true);
            }
        }
        adapter.addMessage(bean);

        // Three cases: if already at the end, scroll to the new item; if idle or dragging by
        // finger away from the end, keep the position and show the banner; otherwise, during a
        // fling, jump to the end.
        if (atBottom) {
            scrollToBottom();
        } else if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            newMsgLayout.setVisibility(VISIBLE);
        } else {
            scrollToBottom();
        }
    }

    @Override
    public void setRenderListener(IRenderListener listener, Activity activity) {
        this.renderListener = listener;
        this.activity = activity;
    }

    public void setHeight(int height) {
        // getLayoutParams is null until the view has layout params, so call this only after the
        // view has been added to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this container itself, so both lookups search
        // the children inflated under it.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.chat_container, this, true);
        listView = (ListView) contentView.findViewById(R.id.lv_chat);
        newMsgLayout = (LinearLayout) contentView.findViewById(R.id.ll_new_msg);
    }

    private void bindListeners() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ChatContainer.this.scrollState = scrollState;
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                ChatContainer.this.firstVisibleItem = firstVisibleItem;
                ChatContainer.this.visibleItemCount = visibleItemCount;
                ChatContainer.this.totalItemCount = totalItemCount;
                // The list counts as at the bottom when the last row is visible: first 10 plus 5
                // visible equals 15 total. An empty list gives 0 + 0 == 0 and also counts.
                if ((ChatContainer.this.firstVisibleItem + ChatContainer.this.visibleItemCount) == ChatContainer.this.totalItemCount) {
                    ChatContainer.this.atBottom = true;
                    newMsgLayout.setVisibility(INVISIBLE);
                } else {
                    ChatContainer.this.atBottom = false;
                }
            }
        });

        newMsgLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                scrollToBottom();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }
}
