/*
 * View contract for a screen listing cash-withdrawal details that can also show a text message.
 */
package com.galnotec.live.user.withdrawcash.view;

import com.galnotec.live.app.view.IWoboListView;

public interface ICashDetailView extends IWoboListView {

    void showMessage(String message);
}
