/*
 * Process-wide cache of gift data behind a lazily created singleton. Network loaders fill the tag
 * list, the quick-count options and the bag contents, and synchronous methods read or edit those
 * caches afterwards. Each loader goes through WboHttpEngine, parses the JSON response, replaces
 * its cached list and then notifies the caller's handler when one is given. addOrUpdateBagGift
 * keeps bag entries in step with sends, dropping an entry when its count reaches zero. Getters
 * return the empty lists made in the constructor until a load succeeds, and boxInfo is created on
 * first read.
 */
package com.galnotec.live.gift.model;

import com.android.frame.VLAsyncHandler;
import com.android.frame.utils.VLJsonParseUtils;
import com.android.frame.utils.VLSharePreferenceUtils;
import com.android.frame.utils.VLSharedPreferences;
import com.galnotec.live.activities.treasurebox.bean.BoxInfoBean;
import com.galnotec.live.app.WboApplication;
import com.galnotec.live.app.WboHttpEngine;
import com.galnotec.live.constants.UrlConstants;
import com.galnotec.live.constants.UrlStaticResourceConstants;
import com.galnotec.live.gift.bean.GiftDetailBean;
import com.galnotec.live.gift.bean.GiftSelectBean;
import com.galnotec.live.gift.bean.GiftTagBean;
import com.galnotec.live.room.box.bean.GiftBagInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiftModel implements IGiftModel {

    private List<GiftTagBean> giftTags;
    private ArrayList<GiftSelectBean> giftSelects;

    private List<GiftBagInfoBean> bagGifts;
    private BoxInfoBean boxInfo;

    /**
     * Every list starts empty, so the getters return non-null lists before any load.
     */
    public GiftModel() {
        giftTags = new ArrayList<GiftTagBean>();
        giftSelects = new ArrayList<GiftSelectBean>();
        bagGifts = new ArrayList<GiftBagInfoBean>();
    }

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, under
     * class-initialization locking.
     */
    private static final class GiftModelHolder {
        public static GiftModel instance = new GiftModel();
    }

    public static IGiftModel getInstance() {
        return GiftModelHolder.instance;
    }

    @Override
    public List<GiftTagBean> getGiftTags() {
        return giftTags;
    }

    @Override
    public void loadGiftTags(final VLAsyncHandler<List<GiftTagBean>> handler) {
        // Posts secure params with no extra fields; on failure the handler gets the code, message
        // and extra, and the cached tags stay as they were.
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.giftListUrl, WboHttpEngine.createSchemeRegistry().buildSecureParams(null), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onComplete(boolean success) {
                if (!success) {
                    if (handler != null) {
                        handler.notifyError(getCode(), getMessage(), getExtra());
                    }
                    return;
                }

                String data = getResult();

                JSONObject json = VLJsonParseUtils.getJSONObject(data);

                // 保存礼物version
                long giftVersion = VLJsonParseUtils.getLong(json, "version");
                // Saved under this file and key before the tag list is parsed; loadGiftVersion
                // stores its own fetched version under a separate shared-preference key.
                VLSharePreferenceUtils.saveLong(WboApplication.getInstance().getApplicationContext(),
                        "gift_version_file_name", "gift_version_key_name", giftVersion, 0);
                JSONArray array = VLJsonParseUtils.getJSONArray(json, "list");

                // filled aside and swapped in whole: two pages load at once, and a reader on the main thread must not see it half-filled
                List<GiftTagBean> tags = new ArrayList<GiftTagBean>();
                for (int i = 0; i < array.length(); i++) {
                    GiftTagBean tagBean = new GiftTagBean();

                    JSONObject tagObj = VLJsonParseUtils.getJSONObject(array, i);
                    int tagId = VLJsonParseUtils.getInt(tagObj, "tagId");
                    String tagName = VLJsonParseUtils.getString(tagObj, "tagName");
                    // Each list entry becomes one tag, and its giftList array is mapped field by
                    // field onto GiftDetailBean objects.
                    List<GiftDetailBean> giftLists = VLJsonParseUtils.parseJsonArray2List(
                            VLJsonParseUtils.getJSONArray(tagObj, "giftList"), GiftDetailBean.class);

                    tagBean.tagId = tagId;
                    tagBean.tagName = tagName;
                    tagBean.giftList = giftLists;

                    tags.add(tagBean);
                }
                giftTags = tags;

                if (handler != null) {
                    // The handler receives the new list itself, the same object getGiftTags
                    // returns afterwards.
                    handler.notifySuccess(giftTags);
                }
            }
        });
    }

    /**
     * 清空礼物选择  同步
     */
    @Override
    public void clearSelection() {
        // Works in place on the current list; gifts in a list swapped in later by loadGiftTags are
        // separate objects and are not affected.
        for (int i = 0, j = giftTags.size(); i < j; i++) {
            for (int k = 0; k < giftTags.get(i).giftList.size(); k++) {
                giftTags.get(i).giftList.get(k).isSelect = false;
            }
        }
    }

    /**
     * 获取礼物数目列表，失败时使用默认列表
     */
    @Override
    public void loadGiftSelects() {
        String url = WboHttpEngine.createSchemeRegistry().buildPlainUrl(UrlStaticResourceConstants.giftNumsUrl, null);
        // Takes no caller handler: the result is only stored here, and callers read it through
        // getGiftSelects.
        WboHttpEngine.createSchemeRegistry().get(url, new VLAsyncHandler<String>(this, 2) {

            @Override
            protected void onComplete(boolean success) {
                if (success) {
                    // The cast relies on parseJsonArray2List returning an ArrayList.
                    giftSelects = (ArrayList<GiftSelectBean>) VLJsonParseUtils
                            .parseJsonArray2List(VLJsonParseUtils.getJSONArray(getResult()),
                                    GiftSelectBean.class);
                } else {
                    // On failure a built-in list of eight entries is parsed instead, with counts
                    // 9999, 1314, 520, 188, 99, 66, 10 and 1 in that order.
                    String jsonA = "[\n" +
                            "    {\n" +
                            "    \"giftMeaning\" : \"天长地久\",\n" +
                            "    \"giftNumber\" : \"9999\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "    \"giftMeaning\" : \"一生一世\",\n" +
                            "    \"giftNumber\" : \"1314\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "    \"giftMeaning\" : \"我爱你\",\n" +
                            "    \"giftNumber\" : \"520\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "    \"giftMeaning\" : \"要抱抱\",\n" +
                            "    \"giftNumber\" : \"188\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "    \"giftMeaning\" : \"长长久久\",\n" +
                            "    \"giftNumber\" : \"99\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "    \"giftMeaning\" : \"顺顺利利\",\n" +
                            "    \"giftNumber\" : \"66\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "    \"giftMeaning\" : \"十全十美\",\n" +
                            "    \"giftNumber\" : \"10\"\n" +
                            "    },\n" +
                            "    {\n" +
                            "    \"giftMeaning\" : \"一心一意\",\n" +
                            "    \"giftNumber\" : \"1\"\n" +
                            "    }\n" +
                            "    ]";
                    JSONArray array = VLJsonParseUtils.getJSONArray(jsonA);
                    giftSelects = (ArrayList<GiftSelectBean>) VLJsonParseUtils.parseJsonArray2List(array,
                            GiftSelectBean.class);
                }
                // Whichever path ran, one custom entry with an empty count is appended last, so
                // the 8 fallback entries become 9.
                GiftSelectBean cus = new GiftSelectBean();
                cus.setGiftMeaning("自定义");
                cus.setGiftNumber("");
                giftSelects.add(cus);
            }
        });
    }

    /**
     * 查询背包礼物列表
     */
    @Override
    public void loadBagGifts(final VLAsyncHandler<List<GiftBagInfoBean>> handler) {
        // On success the parsed list is copied into a new ArrayList, so the later adds and removes
        // in addOrUpdateBagGift work on a mutable list this model holds.
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.bagGiftListUrl, WboHttpEngine.createSchemeRegistry().buildSecureParams(null), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onComplete(boolean success) {
                if (success) {
                    String data = getResult();

                    JSONObject json = VLJsonParseUtils.getJSONObject(data);
                    JSONArray jsonArray = VLJsonParseUtils.getJSONArray(json, "list");

                    List<GiftBagInfoBean> list = VLJsonParseUtils.parseJsonArray2List(jsonArray,
                            GiftBagInfoBean.class);
                    bagGifts = new ArrayList<GiftBagInfoBean>(list);

                    if (handler != null) {
                        handler.notifySuccess(bagGifts);
                    }
                } else {
                    if (handler != null) {
                        handler.notifyError(getCode(), getMessage(), getExtra());
                    }
                }
            }
        });
    }

    /**
     * 由id返回bean
     */
    @Override
    public GiftBagInfoBean findBagGift(int goodsId) {
        if (bagGifts == null && goodsId < 0) {
            return null;
        }

        // Scans from the end and returns the first match, so with duplicate goodsIds the
        // last-added entry wins; returns null when nothing matches.
        for (int i = bagGifts.size() - 1; i >= 0; i--) {
            GiftBagInfoBean cus = bagGifts.get(i);
            if (cus.getGoodsId() == goodsId) {
                return cus;
            }
        }

        return null;
    }

    /**
     * Merges an item by goodsId: a matching entry takes the new count and is removed when that
     * count is 0, while an unseen goodsId is appended as given; a null item is ignored.
     */
    @Override
    public void addOrUpdateBagGift(GiftBagInfoBean item) {
        if (item == null) {
            return;
        }

        if (bagGifts == null) {
            bagGifts = new ArrayList<GiftBagInfoBean>();
        }

        boolean hasAdd = false;

        for (int i = bagGifts.size() - 1; i >= 0; i--) {
            GiftBagInfoBean cus = bagGifts.get(i);
            if (cus.getGoodsId() == item.getGoodsId()) {
                hasAdd = true;
                //送礼后返回为0, 除掉
                cus.setNumber(item.getNumber());

                if (cus.getNumber() == 0) {
                    cus.isSelect = false;
                    // Removing inside the loop is fine here only because the loop breaks right
                    // after.
                    bagGifts.remove(cus);

                    // Broadcast 87 goes out only when an entry is removed, not when a count
                    // changes or an item is added.
                    WboApplication.getBroadcaster().dispatch(87, null, null);
                }
                break;
            }
        }

        if (!hasAdd) {
            bagGifts.add(item);
        }
    }

    @Override
    public List<GiftBagInfoBean> getBagGifts() {
        // Recreates the list if it is null, so callers never get null.
        if (bagGifts == null) {
            bagGifts = new ArrayList<GiftBagInfoBean>();
        }
        return bagGifts;
    }

    @Override
    public BoxInfoBean getBoxInfo() {
        // Creates an empty BoxInfoBean on first read and caches it.
        return boxInfo == null ? boxInfo = new BoxInfoBean() : boxInfo;
    }

    @Override
    public void setBoxInfo(BoxInfoBean boxInfo) {
        this.boxInfo = boxInfo;
    }

    @Override
    public void setBoxOpen(int open) {
        // Does nothing until boxInfo exists, whether from setBoxInfo or from getBoxInfo.
        if (boxInfo != null) {
            boxInfo.setIsOpen(open);
        }
    }

    /**
     * 获取礼物版本号
     */
    @Override
    public void loadGiftVersion(final VLAsyncHandler<Long> handler) {
        // Uses plain params, unlike the secure params of the list loaders.
        WboHttpEngine.createSchemeRegistry().post(UrlConstants.giftVersionUrl, WboHttpEngine.createSchemeRegistry()
                .buildPlainParams(null), new VLAsyncHandler<String>(null, 2) {
            @Override
            protected void onComplete(boolean success) {
                if (success) {
                    JSONObject dataJson = VLJsonParseUtils.getJSONObject(getResult());

                    // The version is read from the same JSON twice: once for the giftVersion
                    // shared preference and once for the handler.
                    VLSharedPreferences.getInstance().putLong("giftVersion",
                            VLJsonParseUtils.getLong(dataJson, "version"));

                    if (handler != null) {
                        handler.notifySuccess(VLJsonParseUtils.getLong(dataJson, "version"));
                    }
                } else {
                    if (handler != null) {
                        handler.notifyError(getCode(), getMessage(), getExtra());
                    }
                }
            }
        });
    }


    @Override
    public ArrayList<GiftSelectBean> getGiftSelects() {
        // Returns the live list, including the appended custom entry once loadGiftSelects has
        // finished; each load replaces it with a new list.
        return giftSelects;
    }

}
