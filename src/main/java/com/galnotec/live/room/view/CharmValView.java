/*
 * Shows a charm value as text on a background chosen by a style attribute read from the view's
 * attributes. The only constructor reads that attribute, inflates the layout and then applies the
 * background. The background must be applied after inflation, because it needs both the style and
 * the container set.
 */
package com.galnotec.live.room.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class CharmValView extends LinearLayout implements ICharmValView {
    private TextView valueText;
    private String style;
    private LinearLayout container;

    public CharmValView(Context context,AttributeSet attrs) {
        super(context,attrs);

        initViews(context,attrs);
        applyBackground();
    }

    private void initViews(Context context,AttributeSet attrs ){
        TypedArray typedArray = context.obtainStyledAttributes(attrs,R.styleable.CharmValView);
        // Index 0 is the first attribute of the CharmValView styleable. It is null when the
        // attribute is not set.
        style = typedArray.getString(0);
        typedArray.recycle();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.room_charmval_view,this,true);
        valueText = (TextView) view.findViewById(R.id.room_charmval_tv);
        container = (LinearLayout) view.findViewById(R.id.charmval_ll);
    }

    @Override
    public void setValue(long value) {
        // String concatenation gives plain digits, so 1234 shows as "1234" with no grouping.
        valueText.setText(value + "");
    }

    private void applyBackground(){
        // Only "horizontal" picks the horizontal background. "vertical", any other value and a
        // null style all get the vertical one, and calling equals on the literal keeps a null
        // style from throwing.
        if("horizontal".equals(style)){
            container.setBackgroundResource(R.drawable.h_shape_charmval_bg);
        }else if("vertical".equals(style)){
            container.setBackgroundResource(R.drawable.v_shape_charmval_bg);
        }else{
            container.setBackgroundResource(R.drawable.v_shape_charmval_bg);
        }
    }
}
