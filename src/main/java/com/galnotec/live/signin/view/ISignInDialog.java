/*
 * View contract for a sign-in dialog that reports success with a string.
 */
package com.galnotec.live.signin.view;

import com.galnotec.live.app.view.IWoboView;

public interface ISignInDialog extends IWoboView {
    void showSuccess(String s);
}
