/*
 * Queues game danmaku beans and feeds them to its container one at a time. addGameDanmaku builds a
 * child view, adds a click handler that offers to jump to the bean's room, and reports whether the
 * container accepted the item. The container calls nextListener after each item starts to leave;
 * it then tries the head of danmakuList. Callers reach the same live list through
 * getDanmakuGameCacheList, so beans added there are picked up on the next signal.
 */
package com.galnotec.live.room.game.gamedanmakuview;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.frame.utils.VLResourceUtils;
import com.galnotec.live.dialog.WBoDialog;
import com.galnotec.live.dialog.WboDialogUtils;
import com.galnotec.live.room.RoomContext;
import com.galnotec.live.room.danmakulib.IShowNextDanmakuListener;
import com.galnotec.live.room.watch.presenter.RoomPresenter;
import com.galnotec.live.utils.WboToastUtils;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

public class DanmakuGameView extends LinearLayout implements IDanmakuGameView {

    public List<DanmakuGameBean> danmakuList;
    private DanmakuGameContainer container;

    /**
     * The head is removed only once it is actually shown. If it is rejected, it stays first, but
     * nothing new was shown, so no later signal comes from that attempt. On an empty list nothing
     * happens and the chain of signals stops.
     */
    IShowNextDanmakuListener nextListener = new IShowNextDanmakuListener() {
        @Override
        public void onShowNext() {
            if (danmakuList.size() > 0) {
                if (addGameDanmaku(danmakuList.get(0))) {
                    danmakuList.remove(0);
                }
            }
        }
    };

    public DanmakuGameView(Context context) {
        super(context);
        initView();
    }

    public DanmakuGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_danmaku_game, this, true);
        // The container must be found in the inflated layout before setShowNext, or its signals
        // would never reach this queue.
        container = (DanmakuGameContainer) view.findViewById(R.id.first_view);
        danmakuList = new ArrayList<>();
        container.setShowNext(nextListener);
    }

    @Override
    public synchronized boolean addGameDanmaku(final DanmakuGameBean bean) {
        boolean added = false;
        if (bean != null) {
            DanmakuGameChildView view = new DanmakuGameChildView(getContext(), bean);
            // The room's pending state is checked twice: here to decide whether the item is
            // clickable at all, and again at click time.
            if (!RoomContext.getInstance().isPending()) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on an item from the room already open only shows a toast; any
                        // other room asks for confirmation first.
                        if (RoomContext.getInstance().isCurrentRoom(bean.getRoomId())) {
                            WboToastUtils.show("您已经在本房间");
                        } else if (!RoomContext.getInstance().isPending()) {
                            WboDialogUtils.showConfirmDialog(getContext(),
                                    VLResourceUtils.getString(R.string.tip),
                                    VLResourceUtils.getString(R.string.jumptoroom),
                                    VLResourceUtils.getString(
                                            R.string.commen_confim),
                                    VLResourceUtils
                                            .getString(R.string.userhead_select_head_cancle_text),
                                    new WBoDialog.OnConfirmClickListener() {
                                        @Override
                                        public void onSure(Dialog dialog,
                                                int selectItem) {
                                            // Opens the bean's room with its user id, room id and
                                            // avatar, then closes the dialog.
                                            RoomPresenter
                                                    .startRoom(getContext(),
                                                            bean.getUserId(),
                                                            bean.getRoomId(),
                                                            bean.getAvatar());
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void onCancel(Dialog dialog,
                                                int which) {
                                            dialog.dismiss();
                                        }
                                    }).show();
                        }
                    }
                });
            }
            // A refused view is dropped, and the caller sees false and decides whether to keep the
            // bean queued.
            if (container.tryShow(view)) {
                added = true;
            }
        }
        return added;
    }

    @Override
    public List<DanmakuGameBean> getDanmakuGameCacheList() {
        return danmakuList;
    }
}
