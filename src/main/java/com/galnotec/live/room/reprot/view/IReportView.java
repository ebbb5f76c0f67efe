/*
 * Defines the callbacks the report screen gets for the reason list and a completed report.
 */
package com.galnotec.live.room.reprot.view;

import com.galnotec.live.app.view.IWoboView;

import java.util.ArrayList;

public interface IReportView extends IWoboView {

    void showReasons(ArrayList<String> reasons);

    void onReportSuccess();

}
