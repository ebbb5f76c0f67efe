/*
 * Song-request title bar that wraps a CommonTitleView and a search input, both from
 * play_music_title. The title methods pass their arguments straight to the inner title view, so
 * its visibility rules apply. For example, the back area appears only after a non-null back
 * listener is set.
 */
package com.galnotec.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.rensano.android.activity.R;

/**
 * 点歌界面的标题栏
 */
public class PlayMusicTitleView extends RelativeLayout {

    private CommonTitleView titleView;
    private EditText musicSearchInput;

    public PlayMusicTitleView(Context context) {
        super(context);
        initViews();
    }

    public PlayMusicTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.play_music_title, this, true);
        titleView = (CommonTitleView) view.findViewById(R.id.titleView);
        musicSearchInput = (EditText) view.findViewById(R.id.music_search);
    }

    public void setBackListener(OnClickListener listener) {
        titleView.setBackListener(listener);
    }

    public void setTitle(int resId) {
        titleView.setTitle(resId);
    }

    public void setRightTitle(int resId) {
        titleView.setRightTitle(resId);
    }

    public void setSaveListener(OnClickListener listener) {
        titleView.setSaveListener(listener);
    }

    public void setSaveBtnText(int resId) {
        titleView.setSaveBtnText(resId);
    }

    public void setmMusicSearchListener(OnClickListener listener) {
        // Attaches a click listener, not a text watcher, so it fires when the field is tapped, not
        // as text is typed.
        musicSearchInput.setOnClickListener(listener);
    }
}
