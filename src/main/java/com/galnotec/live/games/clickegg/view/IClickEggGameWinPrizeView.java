/*
 * Empty interface; implementing it adds no methods or behavior.
 */
package com.galnotec.live.games.clickegg.view;

public interface IClickEggGameWinPrizeView {

}
