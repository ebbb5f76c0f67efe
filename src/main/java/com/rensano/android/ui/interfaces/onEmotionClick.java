package com.rensano.android.ui.interfaces;

/**
 * Clicks in the emotion panel: an emotion (its name and index), or the delete key.
 */
public interface onEmotionClick {
    void onEmotionItemClick(String content, int drawableIndex);

    void onDeleteClick();
}
