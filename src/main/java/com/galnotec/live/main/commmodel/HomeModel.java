/*
 * Fetches the home-screen data (hosts, hot items, masters, banners and GH entries) through
 * WboHttpEngine and hands parsed beans to the caller's handler. Each method builds a string
 * parameter map and turns it into a signed URL, a plain URL or secure POST params. It then passes
 * an anonymous VLAsyncHandler<String> that receives the raw response. That handler checks the
 * success flag, parses getItem() with VLJsonParseUtils, and forwards either the result or the
 * failure code, message and detail. No state is kept between calls.
 */
package com.galnotec.live.main.commmodel;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLUtils;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.app.model.BaseModel;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.main.HostBean;
import com.galnotec.live.main.hot.bean.BannerBean;
import com.galnotec.live.main.hot.bean.GHBean;
import com.galnotec.live.main.hot.bean.HotBean;
import com.galnotec.live.main.master.bean.MasterBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel extends BaseModel implements IHomeModel{

    /**
     * Returns the one shared instance. The holder class, and with it the instance, is initialized
     * only on the first call, and the JVM runs that initialization once even if first calls
     * overlap.
     */
    public static HomeModel getInstance() {
        return HomeModelHolder.instance;
    }

    private static final class HomeModelHolder {
        public static HomeModel instance = new HomeModel();
    }

    /**
     * Private so that instances come only from the holder.
     */
    private HomeModel() {

    }

    /**
     * Sends a GET to the signed HOST_LIST URL carrying pageIndex. A null callback is allowed: the
     * request still runs and its result is dropped.
     */
    public void getHostList(int pageIndex, int pageSize, final VLAsyncHandler<List<HostBean>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex + "");
        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildSignedUrl(
                UrlConstants.HOST_LIST, params), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void handleResult(boolean useronly) {
                // useronly is the inner handler's success flag. On false the failure code, message
                // and detail are passed through unchanged and nothing is parsed.
                if (!useronly) {
                    if (callback != null) {
                        callback.notifyFailure(getFailureCode(), getFailureMessage(), getFailureDetail());
                    }
                    return;
                }
                // Takes the array under the "list" key of the response object, so a body like
                // {"list":[{…},{…}]} yields a two-element HostBean list.
                List<HostBean> beens = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(
                        VLJsonParseUtils.getJSONObject(getItem()), "list"), HostBean.class);
                if (callback != null) {
                    callback.notifySuccess(beens);
                }
            }
        });

    }

    @Override
    public void getHotBean(int secType, String lastPage, final VLAsyncHandler<HotBean> callback) {
        Map<String, String> params = new HashMap<>();
        // lastPage is sent under the key "weight". String concatenation turns a null lastPage into
        // the text "null" instead of throwing.
        params.put("weight", lastPage + "");
        params.put("typeId", secType + "");
        WboHttpEngine.createSchemeRegistry().get(WboHttpEngine.createSchemeRegistry().buildSignedUrl(
                UrlConstants.HOT_LIST, params), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void handleResult(boolean useronly) {
                // Unlike the list methods, the whole response item is parsed as one HotBean, not
                // read from a "list" array.
                if (useronly) {
                    HotBean hotBean = VLJsonParseUtils.json2Object(getItem(), HotBean.class);
                    // Success is reported only when the parse gives a non-null HotBean; otherwise
                    // failure is reported.
                    if (callback != null && hotBean != null) {
                        callback.notifySuccess(hotBean);
                    } else if (callback != null) {
                        callback.notifyFailure(getFailureCode(), getFailureMessage(), getFailureDetail());
                    }
                } else {
                    if (callback != null) {
                        callback.notifyFailure(getFailureCode(), getFailureMessage(), getFailureDetail());
                    }
                }
            }
        });
    }

    @Override
    public void getMasterList(int pageIndex, int pageSize, final VLAsyncHandler<List<MasterBean>> callback) {
        // Both values are sent, so page 2 of size 20 gives pageIndex=2 and pageSize=20.
        HashMap<String, String> params = VLUtils.getParams("pageIndex", pageIndex + "", "pageSize", pageSize + "");
        // POSTs to MASTER_LIST with the params run through buildSecureParams instead of being
        // placed in a signed URL. The response is then read from its "list" array, like the host
        // list.
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.MASTER_LIST,
                WboHttpEngine.createSchemeRegistry().buildSecureParams(params), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void handleResult(boolean useronly) {
                if (useronly) {
                    List<MasterBean> beens = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(
                            VLJsonParseUtils.getJSONObject(getItem()), "list"), MasterBean.class);
                    if (callback != null) {
                        callback.notifySuccess(beens);
                    }
                } else {
                    if (callback != null) {
                        callback.notifyFailure(getFailureCode(), getFailureMessage(), getFailureDetail());
                    }
                }
            }
        });
    }

    @Override
    public void getBanners(final VLAsyncHandler<List<BannerBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Banner requests take no arguments: typeId and guildRoomId are fixed values, and the URL
        // comes from buildPlainUrl rather than buildSignedUrl.
        params.put("typeId", "25");
        params.put("guildRoomId", "0");
        String url = WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.BANNER_LIST, params);
        WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void handleResult(boolean useronly) {
                if (!useronly) {
                    if (callback != null) {
                        callback.notifyFailure(getFailureCode(), getFailureMessage(), getFailureDetail());
                    }
                    return;
                }
                // Success is reported with whatever parseJsonArray2List returns; unlike
                // getHotBean, no null check is made here.
                List<BannerBean> bannerBeens = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(
                        VLJsonParseUtils.getJSONObject(getItem()), "list"), BannerBean.class);
                if (callback != null) {
                    callback.notifySuccess(bannerBeens);
                }
            }
        });
    }

    @Override
    public void getGhList(int pageIndex, final VLAsyncHandler<List<GHBean>> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex+"");
        // Same plain-URL GET pattern as getBanners, with pageIndex as the only parameter.
        String url = WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlConstants.GH_LIST, params);
        WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void handleResult(boolean useronly) {
                if (!useronly) {
                    if (callback != null) {
                        callback.notifyFailure(getFailureCode(), getFailureMessage(), getFailureDetail());
                    }
                    return;
                }
                // Read from the "list" array into GHBean items, the same way as the other lists.
                List<GHBean> ghBeen = VLJsonParseUtils.parseJsonArray2List(VLJsonParseUtils.getJSONArray(
                        VLJsonParseUtils.getJSONObject(getItem()), "list"), GHBean.class);
                if (callback != null) {
                    callback.notifySuccess(ghBeen);
                }
            }
        });
    }
}
