/*
 * One grid cell that pairs a LableView for the name with a check icon. LableAdapter sets the text
 * and toggles the icon when it binds a row. Both constructors inflate the same layout, so the cell
 * can be built in code or from XML.
 */
package com.galnotec.live.room.lable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rensano.android.activity.R;

public class LableViewShow extends LinearLayout{

    private LableView lableView;
    private ImageView checkedIcon;

    public LableViewShow(Context context) {
        super(context);
        initView();
    }

    public LableViewShow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_lable_list_item, this, true);
        lableView = (LableView) v.findViewById(R.id.lable_view);
        checkedIcon = (ImageView) v.findViewById(R.id.item_lable_list_item_iv_lable_checked);
    }

    public void setLable(String lableName) {
        lableView.setLable(lableName);
    }

    public void setIsChecked(boolean isChecked) {
        if (isChecked) {
            // GONE rather than INVISIBLE, so an unchecked cell keeps no space for the icon in its
            // layout.
            checkedIcon.setVisibility(VISIBLE);
        } else {
            checkedIcon.setVisibility(GONE);
        }
    }
}
