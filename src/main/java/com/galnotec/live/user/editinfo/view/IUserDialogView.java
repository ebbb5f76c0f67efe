/*
 * Dialog contract: show, dismiss, and one click listener for its choice buttons.
 */
package com.galnotec.live.user.editinfo.view;

import android.view.View;

public interface IUserDialogView {

    void show();

    void dismiss();

    void  setOnClickListener3(View.OnClickListener listener);
}
