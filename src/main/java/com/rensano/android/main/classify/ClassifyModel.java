/*
 * Loads the category page data and turns it into labelled host sections for
 * ClassifyFragmentAdapter. getClassifyData issues a GET through the app's VLHttpEngine and parses
 * the bytes returned at once with parseClassifyData. ClassifyHttpCallback parses the bytes that
 * arrive later in the same way and hands the result to the caller's handler. Each section keeps a
 * random-length prefix of its hosts, chosen by getRandomNum from the options in sampleCounts.
 */
package com.rensano.android.main.classify;

import android.text.TextUtils;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.android.frame.utils.VLNumberUtils;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.attention.HostBean;
import com.rensano.android.main.HostLabel;
import com.rensano.android.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClassifyModel extends VLModel {
    private VLHttpEngine httpEngine;

    public List<HostLabel> lists = new ArrayList<HostLabel>();

    @Override
    protected void onCreate() {
        super.onCreate();
        httpEngine = getConcretApplication().getHttpEngine();
    }

    private List<HostBean> parseHosts(String response) {
        List<HostBean> hosts = new ArrayList<HostBean>();
        // Empty input, or a response getJSONArray can't read, yields an empty list rather than
        // null.
        if (TextUtils.isEmpty(response))
            return hosts;
        JSONArray array = JsonParseUtils.getJSONArray(response);
        if (null == array)
            return hosts;
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = JsonParseUtils.getJSONObject(array, i, null);
            // Elements that aren't objects are skipped, and so are hosts that fail isNoNull.
            if (obj != null) {
                HostBean host = JsonParseUtils.json2Obj(obj.toString(),
                        HostBean.class);
                if (host.isNoNull()) {
                    hosts.add(host);
                }
            }
        }
        return hosts;
    }

    private List<ClassifyFragmentAdapter.StickyListItemData> parseClassifyData(byte[] data) {
        List<ClassifyFragmentAdapter.StickyListItemData> result;
        // Every path returns a list, which is empty for null data or for an empty or unreadable
        // array.
        if (data == null) {
            result = new ArrayList<>();
        } else {
            String response = VLTextUtils.bytesToString(data, "UTF-8");
            JSONArray array = JsonParseUtils.getJSONArray(response);
            if (array != null && array.length() > 0) {
                result = new ArrayList<>();
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    JSONObject object = JsonParseUtils.getJSONObject(array, i);
                    // Each key of an element is a tag id, read as an integer, and maps to that
                    // tag's host array.
                    Iterator iterator = object.keys();
                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        JSONArray distincted = JsonParseUtils.getJSONArray(object, key);
                        List<HostBean> hostBeans = parseHosts(distincted.toString());
                        // Tags with no usable host are dropped, and the label name comes from the
                        // first host's tagsName.
                        if (hostBeans.size() > 0) {
                            HostLabel label = new HostLabel();
                            HostBean temp = hostBeans.get(0);
                            label.tagId = VLNumberUtils.valueOf2Integer(key);
                            label.tagName = temp.tagsName;
                            ClassifyFragmentAdapter.StickyListItemData tempItem = new ClassifyFragmentAdapter.StickyListItemData();
                            tempItem.mHostLabel = label;
                            tempItem.mHostBeans = getRandomNum(hostBeans);
                            result.add(tempItem);
                        }

                    }

                }

            } else {
                result = new ArrayList<>();
            }
        }

        return result;
    }

    /**
     * 描述： 给定一个数字，包装固定数量的数组。
     *
     * @param number 列表长度。
     * @return 返回可选数量的数组。
     */
    private int[] sampleCounts(int number) {
        // Options for how many hosts a section shows. Two hosts or fewer, and more than nine,
        // offer only 2; three to five offer 2, 3 or 4; six to eight add 6; exactly nine adds 9.
        if (number <= 2) {
            return new int[]{2};
        } else if (number > 2 && number <= 5) {
            return new int[]{2, 3, 4};
        } else if (number > 5 && number <= 8) {
            return new int[]{2, 3, 4, 6};
        } else if (number > 8 && number <= 9) {
            return new int[]{2, 3, 4, 6, 9};
        } else {
            return new int[]{2};
        }
    }

    public List<ClassifyFragmentAdapter.StickyListItemData> getClassifyData(VLAsyncHandler<List<ClassifyFragmentAdapter.StickyListItemData>> asyncHandler) {
        // The returned bytes, possibly null, are parsed at once for an immediate result. The
        // callback later parses the completed request's bytes and reports them to asyncHandler.
        byte[] data = httpEngine.httpGet(Xiu8Constants.MAIN_CLASSIFY, true, true, true,
                new ClassifyHttpCallback(this, null, 2, asyncHandler));
        return parseClassifyData(data);
    }

    /**
     * 描述： 随机长度截取每个item中的数据。
     *
     * @param hosts 从距拉下来的数据。
     * @return 返回随机数据列表。
     */
    public List<HostBean> getRandomNum(List<HostBean> hosts) {
        Random random = new Random();
        int totalSize = hosts.size();
        int[] sampleCounts = sampleCounts(totalSize);
        // A single option, or a pick larger than the list, returns the list whole, so lists of two
        // or fewer and of more than nine hosts are never cut. For example, seven hosts give
        // options 2, 3, 4 and 6, and a pick of 4 keeps the first four. Three hosts with a pick of
        // 4 keep all three.
        int randomCount = sampleCounts[random.nextInt(sampleCounts.length)];
        if (sampleCounts.length == 1 || randomCount > totalSize) {
            return hosts;
        } else {
            // subList returns a view backed by hosts, not a copy.
            return hosts.subList(0, randomCount);
        }

    }

    /** 分类数据的 HTTP 回调：解析后交给调用者 */
    static final class ClassifyHttpCallback extends VLAsyncHandler<byte[]> {
        private final ClassifyModel model;
        private final VLAsyncHandler<List<ClassifyFragmentAdapter.StickyListItemData>> handler;

        ClassifyHttpCallback(ClassifyModel model, Object holder, int schedulerType,
                VLAsyncHandler<List<ClassifyFragmentAdapter.StickyListItemData>> handler) {
            super(holder, schedulerType);
            this.model = model;
            this.handler = handler;
        }

        @Override
        protected void handle(boolean success) {
            // Without a handler the response is ignored.
            if (handler == null) {
                return;
            }
            if (success) {
                // Parsing runs here before the handler is notified. On failure, getRes, the error
                // message and the error code pass through unchanged.
                handler.notifySuccess(model.parseClassifyData(getParam()));
            } else {
                handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
            }
        }
    }
}
