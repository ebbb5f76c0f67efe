package com.galnotec.live.room.cardanmaku;

/**
 * Exposes an integer order type. BuyCarBarrage returns this from its settable field.
 */
public interface OrderInterface {
    int getOrderType();
}
