/*
 * Singleton that caches the noble charge options in chargeBean and refreshes them from the server.
 * loadCharge posts a request when the user has no noble level or no options are cached, and the
 * reply replaces chargeBean. It also returns the current chargeBean at once, so the caller gets
 * cached data right away and fresh data later through the callback. For users who already hold a
 * noble level, hot items are removed from both the cached and the fetched lists.
 */
package com.galnotec.live.market.vip.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.loopj.android.http.RequestParams;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.login.model.LoginModel;
import com.galnotec.live.market.vip.bean.VIPChargeItemBean;
import com.galnotec.live.market.vip.bean.VipChargeBean;
import com.galnotec.live.user.commonmodel.UserModel;

import java.util.List;

/**
 * 会员充值页面model
 */
public class VipChargeModel extends WboModel {
    /**
     * The constructor sets this to an empty bean, so loadCharge returns a non-null bean until a
     * reply replaces it with the result of json2Obj.
     */
    private VipChargeBean chargeBean;

    /**
     * use static instance
     */
    private VipChargeModel() {
        chargeBean = new VipChargeBean();
    }

    public VipChargeBean loadCharge(
            final VLAsyncHandler<VipChargeBean> callback) {
        // Captures the cached list before any request; the removal loop below works on this list,
        // not on a list that a later reply stores.
        List<VIPChargeItemBean> chargeBeans = chargeBean.getList();
        // 未购买过或者没有读取过数据
        if (UserModel.getInstance().getUser().getNobleLevel() <= 0
                || (chargeBeans == null || chargeBeans.size() == 0)) {
            RequestParams params = new RequestParams();
            params.put("token", LoginModel.getInstance().getToken());
            params.put("appId", WboAppInfo.getProductId());

            WboHttpEngine.createSchemeRegistry().requestPost(
                    UrlConstants.bp, params, false, false, true,
                    new VLAsyncHandler<String>(null, 2) {
                        @Override
                        protected void onFinished(boolean success) {
                            if (success) {
                                String response = getResult();
                                chargeBean = VLJsonParseUtils.json2Obj(
                                        response, VipChargeBean.class);
                                // 已经是VIP用户,去除热销项
                                if (chargeBean != null && chargeBean.getList() != null
                                        && UserModel.getInstance().getUser().getNobleLevel() > 0) {
                                    List<VIPChargeItemBean> fetched = chargeBean.getList();
                                    // Iterates from the end so a removal does not shift entries
                                    // still to be checked. With hot flags [0,1,1], indices 2 and 1
                                    // are removed and 0 is kept.
                                    for (int i = fetched.size() - 1; i >= 0; i--) {
                                        if (fetched.get(i).getIsHot() == 1) {
                                            fetched.remove(i);
                                        }
                                    }
                                }
                                if (callback != null)
                                    callback.onSuccess(chargeBean);
                            } else {
                                if (callback != null)
                                    callback.onFailure(getErrorCode(), getErrorMessage(), getErrorData());
                            }
                        }
                    });
        }

        // 已经是VIP用户,去除热销项
        if (UserModel.getInstance().getUser().getNobleLevel() > 0) {
            if (chargeBeans != null) {
                int size = chargeBeans.size();
                if (size > 0) {
                    for (int i = size - 1; i >= 0; i--) {
                        if (chargeBeans.get(i).getIsHot() == 1) {
                            chargeBeans.remove(i);
                        }
                    }
                }
            }
        }

        return chargeBean;
    }

    /**
     * 返回VipChargeModel实例
     *
     * @return VipChargeModel
     */
    public static VipChargeModel getInstance() {
        return VipChargeModelHolder.INSTANCE;
    }

    private static final class VipChargeModelHolder {
        public static VipChargeModel INSTANCE = new VipChargeModel();
    }

}
