/*
 * Lets callers reset the egg game's bottom bar, which ClickEggView exposes.
 */
package com.galnotec.live.games.clickegg.view;

public interface IClickEggBottomView {

    void reset();

}
