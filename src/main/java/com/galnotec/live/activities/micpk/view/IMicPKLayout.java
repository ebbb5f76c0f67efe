/*
 * Declares the callback MicPKLayout invokes when its close button is clicked.
 */
package com.galnotec.live.activities.micpk.view;

public interface IMicPKLayout {
    interface OnCloseBtnClickListener{
        void onCloseBtnClick();
    }
}
