/*
 * Hosts two ContinueGifView slots and routes combo gifts between them and a ContinueGiftPresenter
 * queue. A single gift goes to the first slot unless the second already shows its uuid, then to
 * the second. If both refuse it, the gift may displace the slot with the lower amount; otherwise
 * it is queued. When the presenter pushes a queued group back through addGiftList, the group goes
 * to a slot whose gift matches, or evicts a lower-amount slot, whose block is requeued. The
 * presenter is created only outside edit mode.
 */
package com.galnotec.live.room.giftcontinue.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.galnotec.live.gift.view.ContinueGifView;
import com.galnotec.live.room.chat.chatbean.GiftSeriesMsg;
import com.galnotec.live.room.giftcontinue.presenter.ContinueGiftPresenter;
import com.rensano.android.activity.R;

import java.util.ArrayList;

public class GiftContinueContinerView extends LinearLayout implements
        IGiftContinueView {
    private ContinueGifView firstView;
    private ContinueGifView secondView;
    private ContinueGiftPresenter presenter;

    public GiftContinueContinerView(Context context) {
        super(context);
        initViews(context);
    }

    public GiftContinueContinerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.view_continue_container, this, true);
        firstView = (ContinueGifView) view
                .findViewById(R.id.first_continue_view);
        secondView = (ContinueGifView) view
                .findViewById(R.id.second_continue_view);

        if (!isInEditMode()) {
            presenter = new ContinueGiftPresenter(this);
        }
    }

    @Override
    public void addGift(GiftSeriesMsg gift) {
        // 第二个view有相同uuid时不交给第一个view处理
        if (!secondView.isSameUuid(gift.uuid) && firstView.offerGift(gift)) {
        } else if (secondView.offerGift(gift)) {
        } else {
            // The slot with the smaller amount is the one that may be replaced, and a tie picks
            // the first slot. Example: first 30, second 10 tries the second slot.
            if (secondView.getAmount() < firstView.getAmount()) {
                // 热度低的更新UI
                if (replaceViewGift(secondView, gift)) {
                    return;
                }
            } else {
                if (replaceViewGift(firstView, gift)) {
                    return;
                }
            }
            // Reached when neither slot could be replaced, so the gift waits in the queue.
            presenter.addGift(gift);
        }
    }

    /**
     * Replacement needs the gift's amount to exceed the slot's and a different user id. Both the
     * new gift and the slot's current block are queued, and the top group after sorting is put
     * back into the slot. That group is the old block again if its last amount ranks higher.
     */
    private boolean replaceViewGift(ContinueGifView view, GiftSeriesMsg gift) {
        boolean isReplace = false;
        if (view.getAmount() < gift.amount
                && view.getCurrentUid() != gift.user.getUserId()) {
            // 替换view的值
            presenter.addGift(gift);
            // The slot's block is queued before polling, so it stays in the queue when the slot
            // takes another group.
            presenter.addGiftList(view.getGiftBlock());

            ArrayList<GiftSeriesMsg> gifts = presenter.pollGiftSeries();
            if (null != gifts && gifts.size() > 0) {
                view.setContinueGiftList(gifts);
            }
            isReplace = true;
        }
        return isReplace;
    }

    @Override
    public boolean addGiftList(ArrayList<GiftSeriesMsg> gifts) {
        boolean result = false;
        if (gifts.size() > 0) {
            // The last message of the list decides both the slot match and the amount used for
            // eviction.
            GiftSeriesMsg gift = gifts.get(gifts.size() - 1);
            if (firstView.isSameGift(gift)) {
                firstView.setContinueGiftList(gifts);
                result = true;
            } else if (secondView.isSameGift(gift)) {
                secondView.setContinueGiftList(gifts);
                result = true;
            } else if (secondView.getAmount() < firstView.getAmount()) {
                // On equal amounts the first slot is the one considered for eviction.
                if (evictViewGift(secondView, gift)) {
                    secondView.setContinueGiftList(gifts);
                    result = true;
                }
            } else {
                if (evictViewGift(firstView, gift)) {
                    firstView.setContinueGiftList(gifts);
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Eviction needs the incoming amount to exceed the slot's. The block is requeued before it is
     * cleared; addGiftList copies its messages into the queue's own lists, so clearing the slot's
     * list does not empty the queued group.
     */
    private boolean evictViewGift(ContinueGifView view, GiftSeriesMsg gift) {
        boolean isEvict = false;
        if (view.getAmount() < gift.amount) {
            // 替换view的值
            presenter.requeueGifts(view.getGiftBlock());
            view.getGiftBlock().clear();
            isEvict = true;
        }
        return isEvict;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.destroy();
    }

}
