/*
 * Marker type implemented by ChargeItemGridView; its nested listener declares nothing.
 */
package com.galnotec.live.market.vip.view;

public interface IChargeNobilityView {
    public interface OnItemClickListener {
    }
}
