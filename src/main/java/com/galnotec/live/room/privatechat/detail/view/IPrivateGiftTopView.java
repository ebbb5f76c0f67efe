/*
 * Marker interface for the gift panel's top bar view; it declares no methods.
 */
package com.galnotec.live.room.privatechat.detail.view;

public interface IPrivateGiftTopView {
}
