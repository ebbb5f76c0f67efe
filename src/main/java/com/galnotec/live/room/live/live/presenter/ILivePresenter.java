/*
 * Empty interface that LivePresenter implements.
 */
package com.galnotec.live.room.live.live.presenter;

public interface ILivePresenter {

}
