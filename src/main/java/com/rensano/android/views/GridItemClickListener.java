package com.rensano.android.views;

import android.view.View;
import android.widget.AdapterView;

import com.rensano.android.utils.DrawableResourceUtils;

/**
 * A click in one of EmotionView's grids: the last cell of a page is the delete key, the others
 * are emotions counted across the pages (20 a page, 54 in all).
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {
    private final EmotionView emotionView;

    GridItemClickListener(EmotionView emotionView) {
        this.emotionView = emotionView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (emotionView.listener == null) {
            return;
        }
        if (position == 20) {
            emotionView.listener.onDeleteClick();
            return;
        }
        int index = emotionView.pageCount * 20 + position;
        if (index < 54) {
            emotionView.listener.onEmotionItemClick(DrawableResourceUtils.getEmotionName(index), index);
        }
    }
}
