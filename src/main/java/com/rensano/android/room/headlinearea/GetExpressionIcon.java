/*
 * Finds "/1:" markers in a message that are followed by a one-, two- or three-character code which
 * DrawableResourceUtils.getEmotionId maps to a nonzero id, and returns one JSONObject per match,
 * in order. Each match cuts its prefix off msg, so indexF and indexTo are relative to what
 * remained. A second pass chains them through the previous indexToAll into positions in the whole
 * string, which WorldTalkView.showContent uses to split the text around emotion images. Null means
 * no marker or no match.
 */
package com.rensano.android.room.headlinearea;

import com.rensano.android.room.DrawableResourceUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description:获取返回的字符串中表情图标的位置
 */
public class GetExpressionIcon {
	
	public static List<JSONObject> getPosition(String msg) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		
		/* 对是否包含表情符合判断 */
		if (!msg.contains("/1:")) {
			return null;
		} else {	
			/* 对表情符号的位置判断，找到表情后重新计数 */
			int from = 0;
			// Caps passes that find no match; each match sets i back to 0, so the count restarts
			// and the number of matches is not limited.
			for (int i = 0; i < 60; i++) {
				try {
					// msg is cut after each match, so index counts from the end of the previous
					// match. A "/1:" whose code maps to 0 leaves msg unchanged, and the next pass
					// searches from past it.
					int index = msg.indexOf("/1:", from);
					int length = msg.length();
					JSONObject object = new JSONObject();
					/* 对表情符号的位置判断 */
					if (index >= 0) {
						// At least one code character must follow the three-character marker
						// before any code is looked up.
						if (length >= index + 4) {	
							from = index + 3;
							/* 对表情图标进行判断 */
							if (DrawableResourceUtils.getEmotionId(msg.substring(index+3, index+4)) != 0) {
								object = new JSONObject();
								object.put("indexF", index);
								object.put("indexTo", index + 4);
								object.put("position",
										DrawableResourceUtils.getEmotionId(msg.substring(
												index+3, index+4)));
								list.add(object);
								msg = msg.substring(index + 4);
								i = 0;
								from = 0;
							} else {
								// Longer codes are tried only when the shorter one maps to 0, so
								// the shortest matching code wins. Example: in "ab/1:12cd", if "1"
								// maps to 0 and "12" does not, the match is indexF 2, indexTo 7
								// and msg becomes "cd".
								if (msg.contains("/1:")) {
									if (length >= index + 5) {
										if (DrawableResourceUtils.getEmotionId(msg.substring(
												index+3, index+5)) != 0) {
											object = new JSONObject();
											object.put("indexF", index);
											object.put("indexTo", index + 5);
											object.put(
													"position",
													DrawableResourceUtils.getEmotionId(msg.substring(
															index+3, index+5)));
											list.add(object);
											msg = msg.substring(index + 5);
											i = 0;
											from = 0;
										} else {
											if (msg.contains("/1:")) {
												if (length >= index + 6) {
													if (DrawableResourceUtils.
													getEmotionId(msg.substring(index+3, index+6)) != 0) {
														object = new JSONObject();
														object.put("indexF", index);
														object.put("indexTo", index + 6);
														object.put(
																"position",
																DrawableResourceUtils.getEmotionId(msg.substring(
																		index+3, index+6)));
														list.add(object);
														msg = msg
																.substring(index + 6);
														i = 0;
														from = 0;
													}
												}
											}
										}
									}
								}
							}
						}
					} else {
						break;
					}
				} catch (JSONException e) {
					// A JSON failure stops the scan but keeps the matches found so far.
					e.printStackTrace();
					break;
				}
			}
				
			// Example: for "x/1:ayy/1:b" with both codes valid, the matches are {1, 5} and then
			// {2, 6} in the cut string; chaining gives {1, 5} and {5+2, 5+6} = {7, 11}, the real
			// positions.
			if (list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {		
					try {
						if (i == 0) {
							JSONObject object = list.get(i);
							object.put("indexFAll", object.getInt("indexF"));
							object.put("indexToAll",
									object.getInt("indexTo"));
						} else {
							JSONObject JAll = list.get(i - 1);
							JSONObject object = list.get(i);
							object.put(
									"indexFAll",
									JAll.getInt("indexToAll")
											+ object.getInt("indexF"));
							object.put(
									"indexToAll",
									JAll.getInt("indexToAll")
											+ object.getInt("indexTo"));
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
			}
			} else {
				// No matches gives null rather than an empty list, and callers test for null.
				list = null;
			}
			return list;
		}
	}
}
