/*
 * Singleton model that runs a paged search request and hands the parsed result beans to a caller's
 * handler.
 */
package com.galnotec.live.search;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.WboModel;
import com.galnotec.live.constants.UrlConstants;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchModel extends WboModel {

    /**
     * The holder class delays creating the instance until getInstance is first called, relying on
     * class loading for one-time setup.
     */
    private static final class SearchModelHolder {
        public static SearchModel instance = new SearchModel();
    }

    public static SearchModel getInstance() {
        return SearchModelHolder.instance;
    }

    public void search(String key, int currentPage, int pageSize, final VLAsyncHandler<List<SearchResultBean>> handler) {
        Map<String, String> head = new HashMap<>();
        head.put("searchText", key);
        // Paging values are sent as strings. For example, page 2 with a size of 20 becomes "2" and
        // "20".
        head.put("pageIndex", currentPage + "");
        head.put("pageSize", pageSize + "");
        WboHttpEngine.getInstance().execute(WboHttpEngine.getInstance().buildRequest(UrlConstants.SEARCH, head),
                false, new VLAsyncHandler<String>(null, 2) {
                    @Override
                    protected void onResult(boolean isSuccess) {
                        // Failures pass the engine's error code and message through unchanged.
                        // With a null handler the result is dropped.
                        if (!isSuccess) {
                            if (handler != null)
                                handler.notifyResult(VLAsyncHandler.VLAsyncRes.VLAsyncResFailed, getErrorCode(), getErrorMessage());
                        } else {
                            // The response is read as a JSON object whose "list" array is mapped
                            // onto SearchResultBean items.
                            List<SearchResultBean> list = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(
                                    VLJsonParseUtils.getJSONObject(getResult()), "list"), SearchResultBean.class);
                            if (handler != null)
                                handler.notifySuccess(list);
                        }
                    }
                });
    }
}
