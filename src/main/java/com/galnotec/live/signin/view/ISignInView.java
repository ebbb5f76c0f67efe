/*
 * View contract for sign-in screens: it shows sign-in reward info and a success string.
 */
package com.galnotec.live.signin.view;

import com.galnotec.live.app.view.IWoboView;
import com.galnotec.live.signin.bean.SignInInfoBean;

public interface ISignInView extends IWoboView {
    void showSignInInfo(SignInInfoBean bean);

    void showSuccess(String success);
}
