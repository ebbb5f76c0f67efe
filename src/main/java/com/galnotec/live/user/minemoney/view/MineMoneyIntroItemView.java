/*
 * Inflates one row of the money intro layout into this LinearLayout and keeps references to the
 * row's icon, title and content views. Both constructors run the same setup, so a view built in
 * code and one inflated from XML end up with identical children.
 */
package com.galnotec.live.user.minemoney.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class MineMoneyIntroItemView extends LinearLayout {

    private ImageView icon;
    private TextView title;
    private TextView content;

    public MineMoneyIntroItemView(Context context) {
        super(context);
        initView();
    }

    public MineMoneyIntroItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the row's views become children of this layout and the returned
        // root is this view itself. The lookups below therefore search this layout's own children.
        View rootView = inflater.inflate(R.layout.minemoney_intro_item, this,true);
        icon = (ImageView) rootView.findViewById(R.id.icon);
        title = (TextView) rootView.findViewById(R.id.title);
        content = (TextView) rootView.findViewById(R.id.content);
    }
}
