/*
 * A compact bar that shows a contribution label and a numeric count, styled by an orientation
 * attribute read from XML. The constructor reads the attribute, inflates the layout and applies
 * the colors and backgrounds once, so later changes only go through setCount and setContributeTv.
 */
package com.galnotec.live.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class RoomContributeCountView extends LinearLayout {

    private ImageView moreIcon;
    protected TextView contributeText;
    private TextView countText;
    private String orientation;
    private LinearLayout backLayout;

    public RoomContributeCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
        // Styling needs the views from initView, so the two calls must stay in this order.
        applyStyle();
    }

    private void initView(Context context, AttributeSet attrs) {

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoomContributeCountView);
        // Null when the attribute is not set, which applyStyle treats as the vertical look.
        orientation = a.getString(0);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.view_room_contribute_count, this,
                true);
        countText = (TextView) rootView.findViewById(R.id.txt_contribute_count);
        contributeText = (TextView) rootView.findViewById(R.id.txt_contribute);
        moreIcon = (ImageView) rootView.findViewById(R.id.contribute_more_iv);
        backLayout = (LinearLayout) rootView.findViewById(R.id.contribute_back_ll);
    }

    /**
     * A null count resolves to String.valueOf(Object) and displays the text "null".
     */
    public void setCount(Long count) {
        countText.setText(String.valueOf(count));

    }

    /**
     * Horizontal uses grey text with the h_ drawables; vertical and any other value, null
     * included, use white text with the v_ drawables.
     */
    private void applyStyle() {
        if ("horizontal".equals(orientation)) {
            moreIcon.setImageResource(R.drawable.h_room_more);
            backLayout.setBackgroundResource(R.drawable.h_room_contribute_count_bg);
            contributeText.setTextColor(Color.parseColor("#dddddd"));
            countText.setTextColor(Color.parseColor("#dddddd"));
        } else if ("vertical".equals(orientation)) {
            moreIcon.setImageResource(R.drawable.v_room_more);
            backLayout.setBackgroundResource(R.drawable.v_room_contribute_count_bg);
            contributeText.setTextColor(Color.parseColor("#ffffff"));
            countText.setTextColor(Color.parseColor("#ffffff"));
        } else {
            moreIcon.setImageResource(R.drawable.v_room_more);
            backLayout.setBackgroundResource(R.drawable.v_room_contribute_count_bg);
            contributeText.setTextColor(Color.parseColor("#ffffff"));
            countText.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * The id is a string resource id, since TextView.setText(int) loads text from resources.
     */
    public void setContributeTv(int id) {
        contributeText.setText(id);
    }
}
