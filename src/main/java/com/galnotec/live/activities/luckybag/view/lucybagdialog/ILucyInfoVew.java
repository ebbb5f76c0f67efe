/*
 * View contract for the lucky-bag info dialog; in LucyBagInfoDialog, showInfo fills both the
 * progress and the texts from one LucyBagInfoBean.
 */
package com.galnotec.live.activities.luckybag.view.lucybagdialog;

import android.view.View;

import com.galnotec.live.activities.luckybag.bean.LucyBagInfoBean;

public interface ILucyInfoVew {

    void showTexts(LucyBagInfoBean lucyBagBean);
    void showProgress(LucyBagInfoBean lucyBagBean);
    void setPlayDetailListener(View.OnClickListener listener);
    void dismiss();
    boolean isShowing();
    void show();
    void showInfo(LucyBagInfoBean bean);

}
