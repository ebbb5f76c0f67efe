/*
 * Dialog contract that fills its texts from a GetXiuZuanSuccessBean.
 */
package com.galnotec.live.room.game.view;

import com.galnotec.live.game.view.IDialogView;
import com.galnotec.live.room.game.bean.GetXiuZuanSuccessBean;

public interface IGetXiuZuanTipsDialog extends IDialogView {
    void setData(GetXiuZuanSuccessBean getXiuZuanSuccessBean);
}
