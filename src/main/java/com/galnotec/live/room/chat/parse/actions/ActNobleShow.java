/*
 * Queues noble show banners into one of three danmaku caches, chosen by type, and starts a display
 * when the queue is short. Types 1 and 2 go to the side danmaku, 3 to the bottom one and 4 to the
 * float one. Other types, a null result or a null parse do nothing. Each case appends to its cache
 * and, if the cache then holds at most two entries, schedules a tryShowDanmaku(0) call; when that
 * call returns true, the head entry is dropped.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.room.cardanmaku.OrderInterface;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;
import com.galnotec.live.room.noble.nobleshow.NobleShow;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

public class ActNobleShow extends IMsgAction {
    @Override
    public void processResult(final ContentPresenter presenter, final JSONObject json, String result, boolean nowRoom) {
        if (null != result) {
            final NobleShow nobleShow = VLJsonParseUtils.json2Obj(result, NobleShow.class);
            if (nobleShow == null)
                return;
            switch (nobleShow.getType()) {
                case 1:
                case 2:
                    // Side entries get order type 2, and the cache is then sorted ascending by
                    // order type, so lower types move ahead. Collections.sort is stable, so
                    // entries with equal types keep their arrival order. For example, a cache
                    // holding [X with type 3] plus this entry becomes [this entry, X].
                    nobleShow.setOrderType(2);
                    final List danmakuList = presenter.getRoomContent().getSideDanmaku().getDanmakuCacheList();
                    danmakuList.add(nobleShow);
                    if (danmakuList.size() >= 2) {
                        // Every cached entry must implement OrderInterface, or the cast in compare
                        // throws ClassCastException.
                        Collections.sort(danmakuList, new Comparator() {
                            @Override
                            public int compare(Object lhs, Object rhs) {
                                return compareOrderType((OrderInterface) lhs, (OrderInterface) rhs);
                            }

                            public int compareOrderType(OrderInterface o1, OrderInterface o2) {
                                return o1.getOrderType() > o2.getOrderType() ? 1
                                        : (o1.getOrderType() < o2.getOrderType() ? -1 : 0);
                            }
                        });
                    }
                    // When the cache holds three or more entries after the add, no display attempt
                    // is scheduled from here.
                    if (danmakuList.size() <= 2) {
                        VLScheduler.instance.schedule(0, 0, new VLBlock() {
                            @Override
                            protected void process(boolean asyn) {
                                // The head is removed only if tryShowDanmaku(0) returns true and the
                                // list is still non-empty when the block runs.
                                if (presenter.getRoomContent().getSideDanmaku().tryShowDanmaku(0)
                                        && danmakuList.size() > 0) {
                                    danmakuList.remove(0);
                                }
                            }
                        });
                    }
                    break;
                case 3:
                    // Bottom and float entries are never sorted and keep plain append order.
                    final List knight = presenter.getRoomContent().getBottomDanmaku().getDanmakuCacheList();
                    knight.add(nobleShow);
                    // As in the side case, only an add that leaves one or two entries in the cache
                    // schedules an attempt.
                    if (knight.size() <= 2) {
                        VLScheduler.instance.schedule(0, 0, new VLBlock() {
                            @Override
                            protected void process(boolean asyn) {
                                if (presenter.getRoomContent().getBottomDanmaku().tryShowDanmaku(0)
                                        && knight.size() > 0) {
                                    knight.remove(0);
                                }
                            }
                        });
                    }
                    break;
                case 4:
                    final List king = presenter.getRoomContent().getFloatDanmaku().getDanmakuCacheList();
                    king.add(nobleShow);
                    if (king.size() <= 2) {
                        VLScheduler.instance.schedule(0, 0, new VLBlock() {
                            @Override
                            protected void process(boolean asyn) {
                                if (presenter.getRoomContent().getFloatDanmaku().tryShowDanmaku(0)
                                        && king.size() > 0) {
                                    king.remove(0);
                                }
                            }
                        });
                    }
                    break;
            }
        }
    }
}
