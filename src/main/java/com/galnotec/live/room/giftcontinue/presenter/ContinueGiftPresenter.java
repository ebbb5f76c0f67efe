/*
 * Queues combo-gift messages, grouped by uuid into GiftContentBean entries, and hands the leading
 * group to the view. Each add sets sortPending. The sort runs lazily on the next getContents(true)
 * call, made from pollGiftSeries or from the message-7 handler, and orders groups by the amount of
 * their last message, highest first. On message 7 a scheduled block offers the first group to the
 * view and removes it only when the view returns true, so a refused group stays queued for the
 * next message.
 */
package com.galnotec.live.room.giftcontinue.presenter;

import com.android.frame.VLBlock;
import com.android.frame.VLScheduler;
import com.galnotec.live.app.presenter.Presenter;
import com.galnotec.live.room.chat.chatbean.GiftContentBean;
import com.galnotec.live.room.chat.chatbean.GiftSeriesMsg;
import com.galnotec.live.room.giftcontinue.view.IGiftContinueView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ContinueGiftPresenter extends Presenter {
    private IGiftContinueView continueView;
    public ArrayList<GiftContentBean> giftContents = new ArrayList<GiftContentBean>();
    /**
     * Set by every add and cleared after the next sorted read, so the list is sorted at most once
     * per batch of additions.
     */
    private boolean sortPending;

    public ContinueGiftPresenter(IGiftContinueView continueView) {
        this.continueView = continueView;
        int msgs[] = new int[]{7};
        registerMessages(msgs);
    }

    @Override
    public void onMessage(int msgType, Object obj) {
        super.onMessage(msgType, obj);
        switch (msgType) {
            case 7:
                VLScheduler.instance.schedule(0, 0, new VLBlock() {
                    @Override
                    protected void process(boolean canceled) {
                        // contents is the live giftContents list, so the remove(0) below takes the
                        // group out of the queue itself.
                        ArrayList<GiftContentBean> contents = getContents(sortPending);
                        if (sortPending) {
                            sortPending = false;
                        }
                        if (contents.size() > 0) {
                            ArrayList<GiftSeriesMsg> list = new ArrayList<GiftSeriesMsg>();
                            // The view receives a fresh list, not the list stored in the queued
                            // group.
                            list.addAll(contents.get(0).getSeriesList());
                            boolean isAdded = continueView.addGiftList(list);
                            if (isAdded) {
                                contents.remove(0);
                            }
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    public void addGift(GiftSeriesMsg gift) {
        String uuid = gift.uuid;
        boolean isAdd = false;
        // The loop does not stop at the first match, so every group with this uuid gets the gift.
        // A null uuid never matches, so each null-uuid gift starts its own group; addGiftList
        // instead matches a null uuid to a null group name.
        for (GiftContentBean content : getGiftContents()) {
            if (null != uuid && uuid.equals(content.getName())) {
                content.getSeriesList().add(gift);
                isAdd = true;
            }
        }
        if (!isAdd) {
            ArrayList<GiftSeriesMsg> list = new ArrayList<GiftSeriesMsg>();
            list.add(gift);
            getGiftContents().add(new GiftContentBean(gift.uuid, list));
        }
        sortPending = true;
    }

    public void addGiftList(ArrayList<GiftSeriesMsg> gifts) {
        boolean isAdd = false;
        // An empty list is ignored and does not set sortPending.
        if (gifts.size() > 0) {
            String uuid = gifts.get(0).uuid;
            for (GiftContentBean content : getGiftContents()) {
                // The uuid of the first message decides the group for the whole list.
                if (uuid == null ? content.getName() == null : uuid.equals(content.getName())) {
                    content.getSeriesList().addAll(gifts);
                    isAdd = true;
                }
            }
            if (!isAdd) {
                ArrayList<GiftSeriesMsg> list = new ArrayList<GiftSeriesMsg>();
                list.addAll(gifts);
                getGiftContents().add(new GiftContentBean(uuid, list));
            }
            sortPending = true;
        }
    }

    /**
     * 取出排在最前的礼物列表，没有则返回null
     */
    public ArrayList<GiftSeriesMsg> pollGiftSeries() {
        // Sorts first if anything was added since the last read, then removes and returns a copy
        // of the head group's messages. It returns null, not an empty list, when the queue is
        // empty.
        ArrayList<GiftContentBean> contents = getContents(sortPending);
        if (sortPending) {
            sortPending = false;
        }
        ArrayList<GiftSeriesMsg> gifts = new ArrayList<GiftSeriesMsg>();
        if (contents.size() > 0) {
            gifts.addAll(contents.get(0).getSeriesList());
            contents.remove(0);
        } else {
            gifts = null;
        }
        return gifts;
    }

    public void requeueGifts(ArrayList<GiftSeriesMsg> gifts) {
        addGiftList(gifts);
    }

    public ArrayList<GiftContentBean> getGiftContents() {
        return giftContents;
    }

    /**
     * Both branches return the same live list, because sortContents sorts in place.
     */
    public ArrayList<GiftContentBean> getContents(boolean isSort) {
        if (isSort) {
            return sortContents(giftContents);
        }
        return giftContents;
    }

    // 按最后一条消息的amount从大到小排序
    private ArrayList<GiftContentBean> sortContents(
            ArrayList<GiftContentBean> contents) {
        // Every group must hold at least one message, or get(size - 1) throws. Collections.sort is
        // stable, so groups with equal last amounts keep their queue order. Example: groups whose
        // last amounts are 5 and 9 end up ordered 9, then 5.
        Collections.sort(contents, new Comparator<GiftContentBean>() {
            @Override
            public int compare(GiftContentBean lGift,
                               GiftContentBean rGift) {
                int llen = lGift.getSeriesList().size() - 1;
                int rlen = rGift.getSeriesList().size() - 1;

                if ((lGift.getSeriesList().get(llen).amount - rGift
                        .getSeriesList().get(rlen).amount) > 0) {
                    return -1;
                } else if ((lGift.getSeriesList().get(llen).amount - rGift
                        .getSeriesList().get(rlen).amount) < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        return contents;
    }


    @Override
    public void destroy() {
        super.destroy();
    }
}
