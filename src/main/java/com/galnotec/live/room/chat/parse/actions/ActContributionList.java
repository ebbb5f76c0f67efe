/*
 * Reads a contribution list reply. On status 1, the "list" array in data is parsed into
 * CurrentContrbutionInfo objects, and each item's getContributionInfo result is collected into a
 * local list in array order. Any other status skips parsing.
 */
package com.galnotec.live.room.chat.parse.actions;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.rank.roomrank.bean.CurrentContrbutionInfo;
import com.galnotec.live.room.chat.parse.IMsgAction;
import com.galnotec.live.room.content.presenter.ContentPresenter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActContributionList extends IMsgAction {
	@Override
	public void processResult(ContentPresenter presenter, JSONObject obj, String data,
			boolean isAddAttention) {
		int status = VLJsonParseUtils.getInt(obj, "status");
		if (status == 1) {
			JSONObject jObject = VLJsonParseUtils.getJSONObject(data);
			// The array comes from the parsed data object, not from obj, which only supplies the
			// status.
			JSONArray jsonArray = VLJsonParseUtils.getJSONArray(jObject, "list");
			List<CurrentContrbutionInfo> infoList = VLJsonParseUtils
					.parseJsonArray2List(jsonArray,
							CurrentContrbutionInfo.class);
			List<Object> contributionList = new ArrayList<Object>();
			// A null parse result is guarded against, which leaves contributionList empty.
			if (infoList != null) {
				// The size is read once. For example, a three-item array yields three entries at
				// indices 0 to 2, in server order.
				for (int i = 0, size = infoList.size(); i < size;i ++) {
					contributionList.add(infoList.get(i)
							.getContributionInfo());
				}
			}
		}
	}
}
