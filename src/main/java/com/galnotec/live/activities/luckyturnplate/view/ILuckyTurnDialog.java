/*
 * Empty marker interface implemented by LuckTurnDialog.
 */
package com.galnotec.live.activities.luckyturnplate.view;

public interface ILuckyTurnDialog {
}
