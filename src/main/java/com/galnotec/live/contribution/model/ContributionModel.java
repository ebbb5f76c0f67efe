/*
 * Fetches one page of a broadcast's contribution ranking. It posts the broadcast id, page index
 * and page size as secured string parameters to the contribution list URL. It then parses the
 * "list" array of the JSON reply into ContributionInfoBean objects and reports the outcome through
 * the caller's handler.
 */
package com.galnotec.live.contribution.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.contribution.bean.ContributionInfoBean;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 模块说明:贡献榜数据
 */
public class ContributionModel implements IContributionModel {

    @Override
    public void loadContributions(long broadcastId, int page, int pageSize, final VLAsyncHandler<List<ContributionInfoBean>> handler) {
        // Every value is sent as a string, so each number is joined to "" before buildSecureParams
        // wraps the map.
        Map<String, String> args = new HashMap<>();
        args.put("broadcastId", "" + broadcastId);             // 直播id
        args.put("pageIndex", "" + page);              // 页
        args.put("pageSize", "" + pageSize);           // 每页个数

        WboHttpEngine.createSchemeRegistry()
                .post(
                        UrlConstants.contributionListUrl, // 贡献榜接口
                        WboHttpEngine.createSchemeRegistry().buildSecureParams(args),
                        new VLAsyncHandler<String>(null, 2) {

                            @Override
                            protected void onResult(boolean isSuccess) {
                                // Failures pass the request's error code, message and info
                                // straight to the caller and return before any parsing.
                                if (!isSuccess) {
                                    if (handler != null)
                                        handler.notifyFailure(getErrorCode(), getErrorMessage(), getErrorInfo());
                                    return;
                                }

                                // 解析贡献榜数据
                                JSONArray jsonArray = VLJsonParseUtils.getJSONArray(
                                        VLJsonParseUtils.getJSONObject(getResult()), "list");
                                // Each element of the "list" array becomes one
                                // ContributionInfoBean, in reply order.
                                List<ContributionInfoBean> list = VLJsonParseUtils
                                        .parseJsonArray2List(jsonArray, ContributionInfoBean.class);

                                // A null handler is accepted; the parsed list is then simply
                                // dropped.
                                if (handler != null)
                                    handler.notifySuccess(list);
                            }
                        });
    }
}
