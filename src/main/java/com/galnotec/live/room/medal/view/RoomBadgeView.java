/*
 * Shows a horizontal strip of room badges and opens dialogs for them. loadBadges goes through
 * BadgePresenter to the model, and the list comes back through setBadgeList, which fills the
 * adapter and a local list used for taps. Tapping an item opens one reused detail dialog. addBadge
 * and showExpire change items through the adapter. setVisiableOrGone slides the strip out of view
 * or into view.
 */
package com.galnotec.live.room.medal.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import com.galnotec.live.room.RecyclerItemClickListener;
import com.galnotec.live.room.RoomBadgeAdapter;
import com.galnotec.live.room.SpaceItemDecoration;
import com.galnotec.live.room.medal.bean.BadgeBean;
import com.galnotec.live.room.medal.bean.MedalExpire;
import com.galnotec.live.room.medal.presenter.BadgePresenter;
import com.rensano.android.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 显示直播间勋章用
 */
public class RoomBadgeView extends LinearLayout implements IRoomBadgeInnerView, IRoomBadgeOutView {
    private RecyclerView recyclerView;
    private RoomBadgeAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created in the field initializer with this view as its target, so presenter callbacks reach
     * setBadgeList.
     */
    private BadgePresenter presenter = new BadgePresenter(this);
    /**
     * Copy of the last list given to setBadgeList; the tap handler indexes it by position.
     */
    private List<BadgeBean> badges;
    /**
     * Created on first tap and reused afterwards; it stays null until then, which addBadge and
     * showLightDialog check for.
     */
    private IBadgeIntrodutionView introDialog;

    public RoomBadgeView(Context context) {
        super(context);
        initViews(context);
        badges = new ArrayList<>();
    }

    public RoomBadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        badges = new ArrayList<>();
    }

    private void initViews(Context context) {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_room_badge, this, true);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.room_badge);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RoomBadgeAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(context, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (introDialog == null) {
                    introDialog = new BadgeIntrodutionDialog(getContext());
                }
                introDialog.setBadge(badges.get(position));
                introDialog.show();
            }
        }));
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.room_badge_item_space);
        recyclerView.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
    }

    @Override
    public void setBadgeList(List<BadgeBean> badges) {
        // Clears then copies, so later changes to the caller's list do not reach it; badges must
        // not be null, since addAll rejects null.
        this.badges.clear();
        this.badges.addAll(badges);
        adapter.setBadges(badges);
    }

    @Override
    public void addBadge(BadgeBean badge) {
        adapter.updateBadge(badge);
        // Only an open detail dialog is refreshed.
        if (introDialog != null && introDialog.isShowing()) {
            introDialog.updateProgress(badge);
        }
    }

    @Override
    public void showLightDialog(BadgeBean badge) {
        // Closes an open detail dialog so the lighting dialog does not stack on it; a new lighting
        // dialog is built for each call.
        if (introDialog != null && introDialog.isShowing()) {
            introDialog.dismiss();
        }
        new BadgeLightDialog(getContext(), badge).show();
    }

    @Override
    public void showExpire(MedalExpire bean) {

        setBadgeExpire(bean);

    }

    @Override
    public void loadBadges(long userId) {
        presenter.loadBadgeList(userId);
    }

    /**
     * 传入 GONE 时上移动画后隐藏，否则下移动画显示
     */
    public void setVisiableOrGone(int type) {
        // Hiding slides the view 400 pixels up over 150 ms and sets GONE only when the animation
        // ends, so the slide stays visible. Showing runs the reverse and sets VISIBLE as it
        // starts.
        if (type == View.GONE) {
            final TranslateAnimation dismissAnim = new TranslateAnimation(0, 0,
                    0, -400);
            dismissAnim.setDuration(150);
            setAnimation(dismissAnim);
            dismissAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        } else {
            final TranslateAnimation shewAnim = new TranslateAnimation(0, 0,
                    -400, 0);
            shewAnim.setDuration(150);
            setAnimation(shewAnim);
            shewAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * Passes the expiry record to the adapter; the local badge list is left unchanged.
     */
    public void setBadgeExpire(MedalExpire badge) {

        adapter.expireBadge(badge);

    }

    /**
     * Overloads View.setAnimation for TranslateAnimation arguments and starts the animation at
     * once rather than only attaching it; the calls in setVisiableOrGone resolve to this overload.
     */
    public void setAnimation(TranslateAnimation animation) {
        startAnimation(animation);
    }
}
