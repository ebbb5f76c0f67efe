/*
 * Placeholder panel inflated from view_datanone that shows either a loading spinner or an
 * empty-state image with text. The ViewDataNone attributes supply the starting type and two
 * text-and-image pairs, and refreshView switches the views to match the type. Type 1 also paints a
 * fixed background color, while type 2 keeps the current background.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frame.utils.VLResourceUtils;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.activity.R;

/**
 * 没有数据和加载中的界面填充
 */
public class DataExplaintionView extends RelativeLayout {

    private String text;  //显示文字
    /**
     * -1 means no image; updateViews then leaves the current drawable alone.
     */
    private int imageResId = -1; //显示图片
    private int showType; //显示类型
    /**
     * Inflating with attachToRoot true returns this view itself, so rootView is this layout.
     */
    private View rootView;

    private TextView noneText;
    private ImageView noneImage;
    private ProgressBar progressBar;

    private String typeTwoText;
    private int typeTwoImageRes;

    private int typeOneImageRes;
    private String typeOneText;

    public DataExplaintionView(Context context) {
        // With no attributes the styled array gives the defaults, so showType is 0 and the view
        // starts in loading mode.
        this(context, null);
    }

    public DataExplaintionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }


    private void initAttributes(AttributeSet attrs) {
        rootView = LayoutInflater.from(getContext()).inflate(
                R.layout.view_datanone, this, true);
        noneText = (TextView) findViewById(R.id.tv_none);
        noneImage = (ImageView) findViewById(R.id.iv_none);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Attributes are read by styleable index: 0 and 1 give the type-two text and image, 2 and
        // 3 the type-one image and text, and 4 the show type.
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.ViewDataNone);
        showType = typedArray.getInt(4, 0);       //控制出现样式

        typeTwoText = typedArray.getString(0);
        typeTwoImageRes = typedArray.getResourceId(1, -1);

        typeOneImageRes = typedArray.getResourceId(2, -1); //设置默认图片
        typeOneText = typedArray.getString(3);//设置默认文字

        // Recycled before refreshView, since every value needed was already copied into fields.
        typedArray.recycle();
        refreshView();
    }

    /**
     * 设置没有数据状态下的显示文字
     */
    public void setText(String text) {
        // Text set here is replaced by the configured text the next time type 1 or 2 is applied,
        // unless that configured text is empty.
        this.text = text;
        noneText.setText(this.text);
    }

    /**
     * 设置没有数据状态下的显示图片
     */
    public void setImageResource(int imageResId) {
        this.imageResId = imageResId;
        noneImage.setImageResource(this.imageResId);
    }

    /**
     * 设置显示样式
     */
    public void setShowType(int showType) {
        // Any value other than 0, 1 or 2 changes nothing on screen.
        this.showType = showType;
        refreshView();
    }

    /**
     * 根据要求显示不同的界面
     */
    private void refreshView() {
        switch (showType) {
            case 0: //0代表加载中的样式
                setBackgroundColor(Color.TRANSPARENT); //设置背景透明
                progressBar.setVisibility(VISIBLE); //转圈的progressBar显示
                noneImage.setVisibility(GONE); //无图片资源显示
                noneText.setVisibility(GONE); //无文字描述
                break;
            case 1: //默认样式
                setBackgroundColor(VLResourceUtils.getColor(R.color.global_background_f8));
                progressBar.setVisibility(GONE);
                noneImage.setVisibility(VISIBLE);
                noneText.setVisibility(VISIBLE);
                text = typeOneText;
                imageResId = typeOneImageRes;
                updateViews();
                break;
            case 2: //自定义样式
                // Unlike type 1, the background is left as it was.
                progressBar.setVisibility(GONE);
                noneImage.setVisibility(VISIBLE);
                noneText.setVisibility(VISIBLE);
                text = typeTwoText;
                imageResId = typeTwoImageRes;
                updateViews();
                break;
            default:
                break;
        }
    }

    /**
     * 更新显示图片、文字
     */
    private void updateViews() {
        // Empty configured text or a -1 image keeps what the views already show, such as a value
        // from setText.
        if (!VLTextUtils.isEmpty(text)) {
            noneText.setText(text);
        }
        if (imageResId != -1) {
            noneImage.setImageResource(imageResId);
        }
    }

    public void setBackColor(int color) {
        // Same effect as setBackgroundColor on this view, since rootView is this view; takes a
        // color value, not a resource id.
        rootView.setBackgroundColor(color);
    }
}
