/*
 * Dialog contract whose only addition is setting the tips text.
 */
package com.galnotec.live.room.game.view;

import com.galnotec.live.game.view.IDialogView;

public interface IGameWillCloseTipsDialog extends IDialogView{
    void setTipsText(String text);
}
