/*
 * Fetches and parses the data behind the hot tab: hot-tab sections, all labels, hosts per label,
 * recommended hosts and the two recommended family rooms. Each refresh method calls
 * httpEngine.httpGet with a ParsingHttpCallback subclass and at once parses whatever bytes httpGet
 * returns. When the answer arrives later, the callback runs the same parse method and passes the
 * result to the caller's VLAsyncHandler, or forwards the failure. Some parsers also write shared
 * state: labels into lists, the hot section into RecommendHosts, and full host lists into
 * HostBeanMoreList before the shown list is cut to 30.
 */
package com.rensano.android.main;

import android.text.TextUtils;

import com.android.frame.VLAsyncHandler;
import com.android.frame.VLHttpEngine;
import com.android.frame.VLModel;
import com.android.frame.utils.VLTextUtils;
import com.rensano.android.app.Xiu8Constants;
import com.rensano.android.attention.HostBean;
import com.rensano.android.utils.JsonParseUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HotFragment的listView数据获取model
 */
public class MainModel extends VLModel {

	/**
	 * Taken from the application in onCreate; every refresh method uses it, so none can run before
	 * onCreate.
	 */
	private VLHttpEngine httpEngine;
	
	// labels
	public List<HostLabel> lists = new ArrayList<HostLabel>();

	/**
	 * 将 JSON 数组字符串解析为 HostBean 列表
	 */
	private List<HostBean> parseHostBeans(String str) {
		// Returns an empty list, never null, for an empty string or an unparsable array; array
		// entries that are not objects are skipped, and json2Obj results are added without a null
		// check.
		List<HostBean> list = new ArrayList<HostBean>();
		if (!TextUtils.isEmpty(str)) {
			JSONArray array = JsonParseUtils.getJSONArray(str);
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = JsonParseUtils.getJSONObject(array, i, null);
					if (obj != null) {
						list.add(JsonParseUtils.json2Obj(obj.toString(), HostBean.class));
					}
				}
			}
		}
		return list;
	}

	/**
	 * 解析热门的数据，分为 精选，热门，新人，全部，4个部分
	 * @param  bytes 解析的数据
	 * @return  处理之后的数据list
	 */
	private List<StickyListItemData> parseStickyListItems(byte[] bytes) {
		// 处理数据类
		List<StickyListItemData> listItem = new ArrayList<StickyListItemData>();
		// Null bytes yield an empty list, so callers never receive null from this parser.
		if (bytes == null) {
			listItem = new ArrayList<StickyListItemData>();
		} else {
			JSONArray array = JsonParseUtils.getJSONArray(VLTextUtils.bytesToString(bytes, "UTF-8"));
			if (array != null && array.length() > 0) {
				StickyListItemData stickyListItemData;
				int len = array.length();
				// 提取result里面的数据
				List<HostBean> beans;
				for (int i = 0; i < len; i++) {
					// Each array element is an object whose keys name sections; one element may
					// carry several sections, which are appended in the order json.keys() yields
					// them.
					JSONObject json = JsonParseUtils.getJSONObject(array, i);
					Iterator<String> keys = json.keys();
					String key = "";
					// 提取，精选，热门，新人，全部 里的数据
					while (keys.hasNext()) {
						key = keys.next();
						beans = parseHostBeans(JsonParseUtils.getJSONArray(json, key).toString());
						// Sections with no hosts are dropped, so every returned item has at least
						// one host; a key outside the four known ones gets neither a tag name nor
						// a host list assigned here.
						if (beans.size() > 0) {
							stickyListItemData = new StickyListItemData();
							HostLabel label = new HostLabel();
							// 判断此段数据属于谁
							if (key.equals("choiceArea")) {
								label.tagName = "精选";
								stickyListItemData.mHostBeans = beans;
							} else if (key.equals("hotArea")) {
								label.tagName = "热门";
								stickyListItemData.mHostBeans = beans;
								// Besides being shown, the hot hosts are stored through
								// RecommendHosts.saveHotTabHosts.
								RecommendHosts.saveHotTabHosts(beans);
							} else if (key.equals("newArea")) {
								label.tagName = "新人";
								stickyListItemData.mHostBeans = beans;
							} else if (key.equals("allArea")) {
								// The full list goes to HostBeanMoreList under index 0 before the
								// shown list is cut; for example 45 hosts are all saved and the
								// first 30 shown, through a subList view over beans.
								HostBeanMoreList.saveList(beans, 0);
								label.tagName = "全部";
								if (beans.size() <= 30) {
									stickyListItemData.mHostBeans = beans;
								} else {
									stickyListItemData.mHostBeans = beans.subList(0, 30);
								}
							}
							stickyListItemData.mHostLabel = label;
							// Adding at index size() appends at the end, the same as add(item).
							listItem.add(listItem.size(), stickyListItemData);
						}
					}
				}
			}
		}
		return listItem;
	}

	/**
	 * 解析标签下主播的数据
	 * @param bytes 后台返回的数据
	 * @param tag 标签 id
	 * @return 处理后的数据
	 */
	final List<HostBean> parseLabelHosts(byte[] bytes, int tag) {
		List<HostBean> list = new ArrayList<HostBean>();
		if (bytes != null) {
			HostBean bean;
			JSONObject obj;
			JSONArray array;
			String lable_Hosts_str = VLTextUtils.bytesToString(bytes, "UTF-8");
			if (!TextUtils.isEmpty(lable_Hosts_str)) {
				obj = JsonParseUtils.getJSONObject(lable_Hosts_str);
				obj = JsonParseUtils.getJSONObject(obj, "result");
				// A label's hosts sit in result under the label id as a string key, so tag 12
				// reads result["12"]; a missing or empty array returns an empty list without
				// touching HostBeanMoreList.
				array = JsonParseUtils.getJSONArray(obj, tag + "");
				if (array == null || array.length() == 0) {
					return list;
				}
				for (int i = 0; i < array.length(); i ++) {
					obj = JsonParseUtils.getJSONObject(array, i, null);
					if (obj != null) {
						bean = JsonParseUtils.json2Obj(obj.toString(), HostBean.class);
						// Beans that fail isNoNull are dropped before saving and returning.
						if (bean.isNoNull()) {
							list.add(bean);
						}
					}
				}
				// Every valid host is saved under this tag before the returned list is trimmed to
				// 30, in the same way as the 全部 section.
				HostBeanMoreList.saveList(list, tag);
				if (list != null && list.size() > 30) {
					list = list.subList(0, 30);
				}
			}
		}
		return list;
	}

	/**
	 * 解析获取所有的 Labels.
	 */
	final List<HostLabel> parseAllLabels(byte[] bytes) {
		// Returns null rather than an empty list when bytes are null or tagInfo is missing;
		// LabelsHttpCallback uses that null to keep the previous labels.
		if (bytes == null) {
			return null;
		}
		JSONObject json = JsonParseUtils.getJSONObject(VLTextUtils.bytesToString(bytes, "UTF-8"));
		JSONObject obj = JsonParseUtils.getJSONObject(json, "result");
		// 获取 labels数据，tagName，tagId
		JSONArray array = JsonParseUtils.getJSONArray(obj, "tagInfo");
		if (array == null) {
			return null;
		}
		List<HostLabel> data = new ArrayList<HostLabel>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject = JsonParseUtils.getJSONObject(array, i, null);
			int tagId = JsonParseUtils.getInt(jsonObject, "tagId", -1);
			int level = JsonParseUtils.getInt(jsonObject, "level", -1);
			String tagName = JsonParseUtils.getString(jsonObject, "tagName", null);
			// Entries without a tagId (read as -1) or without a tagName are skipped; level is
			// stored as read, -1 when absent.
			if (tagId == -1 || tagName == null) {
				continue;
			} else {
				HostLabel model = new HostLabel();
				model.tagId = tagId;
				model.tagName = tagName;
				if (!TextUtils.isEmpty(String.valueOf(level))) {
					model.level = level;
				}
				data.add(model);
			}
		}
		return data;
	}

	/**
	 * 获取推荐房间
	 */
	final List<HostBean> parseRecommendHosts(byte[] bytes) {
		List<HostBean> data = new ArrayList<HostBean>();
		if (bytes == null) {

			return data;
		}
		String robjString = VLTextUtils.bytesToString(bytes, "UTF-8");
		JSONObject json = JsonParseUtils.getJSONObject(robjString);
		// Only status 1 counts as success; any other status, null bytes or an empty result gives
		// an empty list.
		int status = JsonParseUtils.getInt(json, "status");
		if (status != 1) {
			return data;
		}
		JSONArray array = JsonParseUtils.getJSONArray(json, "result");
		if (array == null || array.length() == 0) {
			return data;
		}
		HostBean m;
		for (int i = 0; i < array.length(); i++) {
			JSONObject jsonObject = JsonParseUtils.getJSONObject(array, i, null);
			m = JsonParseUtils.json2Obj(jsonObject.toString(), HostBean.class);
			// Null json2Obj results are left out, so the list holds only parsed beans.
			if (m != null) {
				data.add(m);
			}
		}
		return data;
	}

	/**
	 * 解析推荐的公会房
	 * @see com.rensano.android.main.HotFragmentAdapter
	 * @param data 后台返回的两个公会房数据
	 */
	protected StickyListItemData parseRecommendFamilys(byte[] data) {
		StickyListItemData itemData = new StickyListItemData();
		List<HostBean> beans = new ArrayList<HostBean>();
		// label
		HostLabel label = new HostLabel();
		if (data == null) {
			return null;
		}
		String familys = VLTextUtils.bytesToString(data, "UTF-8");
		JSONArray arrays = JsonParseUtils.getJsonArrayDefault(familys, null);
		// Exactly two families are needed; any other count, unparsable data or null bytes returns
		// null, and HotFragmentAdapter likewise fills a family row only when it holds two hosts.
		if (arrays == null || arrays.length() != 2) {
			return null;
		}
		for (int i = 0; i < arrays.length(); i++) {
			HostBean bean = new HostBean();
			JSONObject object = JsonParseUtils.getJSONObject(arrays, i, null);
			// Each family is packed into a HostBean: familyName as nick, guildId as roomId and
			// familyId as familyIcon, both ints turned into strings.
			int familyId = JsonParseUtils.getInt(object, "familyId");
			String familyName = JsonParseUtils.getString(object, "familyName"); 
			int guildId = JsonParseUtils.getInt(object, "guildId");
			bean.nick = familyName;
			bean.roomId = guildId + "";
			bean.familyIcon = familyId + "";
			beans.add(bean);
		}
		// This tag name is what makes HotFragmentAdapter pick the family row and hide its header.
		label.tagName = "公会房";
		itemData.mHostBeans = beans;
		itemData.mHostLabel = label;
		return itemData;

	}

	@Override
	protected void onCreate() {
		super.onCreate();
		// httpEngine must be set here before any refresh method runs.
		httpEngine = getConcretApplication().getHttpEngine();
	}


	public List<HostBean> refreshRecommendHosts(VLAsyncHandler<List<HostBean>> handler) {
		// httpGet's return is parsed at once to give the caller an immediate result, while the
		// callback hands the later answer to handler; every refresh method passes the same three
		// true flags and scheduler type 2.
		byte[] userInfo = httpEngine.httpGet(Xiu8Constants.GET_RECOMMEND_HOSTS, true, true, true, new RecommendHostsHttpCallback(this, null, 2, handler));
		return parseRecommendHosts(userInfo);
	}

	public List<HostLabel> refreshAllLabel(VLAsyncHandler<List<HostLabel>> handler) {
		byte[] userInfo = httpEngine.httpGet(Xiu8Constants.GET_ALL_TAB, true, true, true, new LabelsHttpCallback(this, null, 2, handler));
		return parseAllLabels(userInfo);
	}

	public List<HostBean> refreshLabelHost(int tag, VLAsyncHandler<List<HostBean>> handler) {
		// The label id is appended to the base URL, so tag 12 requests GET_TAB_HOSTS followed by
		// "12".
		String url = Xiu8Constants.GET_TAB_HOSTS + tag;
		byte[] userInfo = httpEngine.httpGet(url, true, true, true, new LabelHostsHttpCallback(this, null, 2, handler, tag));
		return parseLabelHosts(userInfo, tag);
	}

	public StickyListItemData refreshRecommendFamilys(VLAsyncHandler<StickyListItemData> handler) {
		byte[] userInfo = httpEngine.httpGet(Xiu8Constants.GET_RECOMMEND_FAMILYS, true, true, true, new FamilysHttpCallback(this, null, 2, handler));
		return parseRecommendFamilys(userInfo);
	}

	public List<StickyListItemData> refreshHotTabData(VLAsyncHandler<List<StickyListItemData>> handler) {
		byte[] userInfo = httpEngine.httpGet(Xiu8Constants.GET_HOT_TAB, true, true, true, new HotTabHttpCallback(this, null, 2, handler));
		return parseStickyListItems(userInfo);
	}

	/**
	 * Base of the HTTP callbacks below: parses the answer on success and hands the result to the
	 * caller's handler; a failure is handed on as it came.
	 */
	abstract static class ParsingHttpCallback<T> extends VLAsyncHandler<byte[]> {
		final MainModel model;
		private final VLAsyncHandler<T> handler;

		ParsingHttpCallback(MainModel model, Object holder, int schedulerType, VLAsyncHandler<T> handler) {
			super(holder, schedulerType);
			this.model = model;
			this.handler = handler;
		}

		abstract T parse(byte[] bytes);

		@Override
		protected void handle(boolean success) {
			// With a null handler the answer is dropped before parsing, so any state the parser
			// would write, such as model.lists, is not updated either.
			if (handler == null) {
				return;
			}
			if (success) {
				// The body bytes from getParam are parsed by the subclass's parse and the result,
				// possibly null or empty, goes to the handler.
				handler.notifySuccess(parse(getParam()));
			} else {
				handler.notifyFailure(getRes(), getErrorMessage(), getErrorCode());
			}
		}
	}

	static final class RecommendHostsHttpCallback extends ParsingHttpCallback<List<HostBean>> {
		RecommendHostsHttpCallback(MainModel model, Object holder, int schedulerType, VLAsyncHandler<List<HostBean>> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		List<HostBean> parse(byte[] bytes) {
			return model.parseRecommendHosts(bytes);
		}
	}

	static final class LabelsHttpCallback extends ParsingHttpCallback<List<HostLabel>> {
		LabelsHttpCallback(MainModel model, Object holder, int schedulerType, VLAsyncHandler<List<HostLabel>> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		List<HostLabel> parse(byte[] bytes) {
			List<HostLabel> labels = model.parseAllLabels(bytes);
			// Only a non-null parse replaces model.lists, so a failed parse keeps the previous
			// labels, while the null is still passed on to the handler.
			if (labels != null) {
				model.lists = labels;
			}
			return labels;
		}
	}

	static final class LabelHostsHttpCallback extends ParsingHttpCallback<List<HostBean>> {
		/**
		 * The tag is kept so the later answer is parsed and saved under the same label as the
		 * request.
		 */
		private final int tag;

		LabelHostsHttpCallback(MainModel model, Object holder, int schedulerType, VLAsyncHandler<List<HostBean>> handler, int tag) {
			super(model, holder, schedulerType, handler);
			this.tag = tag;
		}

		@Override
		List<HostBean> parse(byte[] bytes) {
			return model.parseLabelHosts(bytes, tag);
		}
	}

	static final class FamilysHttpCallback extends ParsingHttpCallback<StickyListItemData> {
		FamilysHttpCallback(MainModel model, Object holder, int schedulerType, VLAsyncHandler<StickyListItemData> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		StickyListItemData parse(byte[] bytes) {
			return model.parseRecommendFamilys(bytes);
		}
	}

	static final class HotTabHttpCallback extends ParsingHttpCallback<List<StickyListItemData>> {
		HotTabHttpCallback(MainModel model, Object holder, int schedulerType, VLAsyncHandler<List<StickyListItemData>> handler) {
			super(model, holder, schedulerType, handler);
		}

		@Override
		List<StickyListItemData> parse(byte[] bytes) {
			return model.parseStickyListItems(bytes);
		}
	}
}
