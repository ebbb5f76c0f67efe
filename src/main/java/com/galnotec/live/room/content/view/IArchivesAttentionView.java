/*
 * Callback for restyling an attention button: animation value, label, text colour, background.
 */
package com.galnotec.live.room.content.view;

public interface IArchivesAttentionView {
    void updateAttentionButton(int anim, String text, int textColor,
                               int bgRes);
}
