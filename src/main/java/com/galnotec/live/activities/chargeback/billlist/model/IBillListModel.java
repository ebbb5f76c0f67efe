/*
 * Contract for loading the bill list asynchronously through a VLAsyncHandler.
 */
package com.galnotec.live.activities.chargeback.billlist.model;

import com.android.frame.VLAsyncHandler;

public interface IBillListModel {

    void loadBillList(VLAsyncHandler handler);
}
