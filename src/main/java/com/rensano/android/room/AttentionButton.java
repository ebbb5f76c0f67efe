/*
 * A follow button that shows one of two layers, followed or not followed, each with the host's fan
 * count. setAttentionState seeds the count and the layer from server data. A tap on the tab only
 * reports the current state to the listener. The listener should then call addAttentionSucceed or
 * cancelAttentionSucceed once the change succeeds, which adjusts the local count by one and swaps
 * the layers.
 */
package com.rensano.android.room;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.debug.VLDebug;
import com.rensano.android.R;

/**
 *
 * 关注按钮
 */
public class AttentionButton extends RelativeLayout {

    public interface OnAttentionButtonClickListener {
        /**
         * isFavorite is the state shown at the moment of the tap; the button itself does not
         * change until a succeed method is called.
         */
        public void OnAttentionButtonClick(View v, boolean isFavorite);
    }

    AttentionButton.OnAttentionButtonClickListener clickListener;

    private View hintView;
    private RelativeLayout attTab;
    private RelativeLayout unfollowLayer;
    private RelativeLayout followLayer;
    private TextView unfollowCountText;
    private TextView followCountText;
    /**
     * Local copy of the fan count, changed by one per succeed call; 0 until setAttentionState
     * runs.
     */
    private int fansCount;
    /**
     * Mirrors the layer on screen; only showFollowed and showUnfollowed set it.
     */
    boolean attentioned;

    public AttentionButton(Context context) {
        super(context);
        initViews(context);
    }

    public AttentionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setOnAttentionButtonClickListener(AttentionButton.OnAttentionButtonClickListener listener) {
        clickListener = listener;
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.layout_attention_button, this, true);
        attTab = (RelativeLayout) findViewById(R.id.tag_tab);
        unfollowLayer = (RelativeLayout) findViewById(R.id.tag_unfollow_layer);
        followLayer = (RelativeLayout) findViewById(R.id.tag_followed_layer);
        unfollowCountText = (TextView) findViewById(R.id.tag_unfollow_count);
        followCountText = (TextView) findViewById(R.id.tag_followed_count);
        hintView = (View) findViewById(R.id.hintView);
        attTab.setOnClickListener(new AttTabClickListener());
    }

    class AttTabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.OnAttentionButtonClick(v, attentioned);
            }
        }
    }

    private void showFollowed() {
        // The hint view is visible only in the followed state.
        hintView.setVisibility(VISIBLE);
        followLayer.setVisibility(VISIBLE);
        unfollowLayer.setVisibility(GONE);
        followCountText.setText("" + fansCount);
        attentioned = true;
    }

    private void showUnfollowed() {
        hintView.setVisibility(GONE);
        followLayer.setVisibility(GONE);
        unfollowLayer.setVisibility(VISIBLE);
        unfollowCountText.setText("" + fansCount);
        attentioned = false;
    }

    /**
     * Example: seeded with 10 fans and not followed, after this call the followed layer shows 11.
     */
    public void addAttentionSucceed() {
        fansCount++;
        showFollowed();
    }

    public void cancelAttentionSucceed() {
        fansCount--;
        showUnfollowed();
    }

    public void setAttentionState(AttentionHostBean mAttentionBean) {
        VLDebug.Assert(mAttentionBean != null);
        fansCount = mAttentionBean.fanscount;
        // Only 0 means not followed; any other value shows the followed layer.
        if (0 == mAttentionBean.isfavorite) {   //0为未关注
            showUnfollowed();
        } else {    //1为已关注
            showFollowed();
        }
    }

    /**
     * Exposes the tap target, which already carries AttTabClickListener; setting another click
     * listener on it replaces the report to clickListener.
     */
    public View getAttTab() {
        return attTab;
    }

}
