/*
 * Music list row inflated from music_item_left, with three text fields for song name, singer and
 * length, each set from a plain string.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rensano.android.activity.R;

public class MusicItemLeft extends LinearLayout {

    private TextView nameView;
    private TextView singerView;
    private TextView lengthView;

    public MusicItemLeft(Context context) {
        super(context);
        initViews(context);
    }

    public MusicItemLeft(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.music_item_left, this, true);
        nameView = (TextView) view.findViewById(R.id.name);
        singerView = (TextView) view.findViewById(R.id.singer);
        lengthView = (TextView) view.findViewById(R.id.length);
    }

    public void setName(String name){
        nameView.setText(name);
    }

    public void setSinger(String singer){
        singerView.setText(singer);
    }

    public void setTime(String time){
        // The time string is shown exactly as passed; no formatting happens here.
        lengthView.setText(time);
    }
}
