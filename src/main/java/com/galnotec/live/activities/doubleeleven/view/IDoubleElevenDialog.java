/*
 * Declares the callback the dialog uses to report a selected user's id.
 */
package com.galnotec.live.activities.doubleeleven.view;

public interface IDoubleElevenDialog {
    interface DoubleElevenListener {
        void onUserSelected(int userId);
    }
}
