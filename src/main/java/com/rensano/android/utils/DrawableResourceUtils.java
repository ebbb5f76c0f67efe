/*
 * Maps emotion indexes and names, wealth, VIP and host level strings, and small indexes to
 * drawable resource ids, and downloads an image over HTTP into a Bitmap. getEmotion and
 * getEmotionName share one index table from 0 to 53. getEmotionId maps each of those 54 names back
 * to the same drawable getEmotion gives, and also knows six names that have no index. A miss
 * returns RESOURCE_DEFAULT_ID, except that getEmotionId returns 0, getEmotionName returns an empty
 * string and getFluxayBg falls back to the red background. Every method is static and no state is
 * kept between calls.
 */
package com.rensano.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.rensano.android.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class DrawableResourceUtils {
		/**
		 * Sentinel that getEmotion, getWealthLevel, getVipLive, getHostLevel and
		 * getFluxayContinuty return when their key matches no case; callers check for it before
		 * handing the value to a resource lookup.
		 */
		public static final int RESOURCE_DEFAULT_ID = -1;
		/**
		 * Returns the drawable for an emotion index from 0 to 53, the same indexes getEmotionName
		 * uses. For example, index 42 gives emssages_emotion_weiXiao here and "微笑" there. A new
		 * emotion needs the same case number in both switches and its name in getEmotionId.
		 */
		public static int getEmotion(int viewID) {
			// Starts at the sentinel, so any index the switch doesn't list, including negatives
			// and 54 or more, comes back as -1.
			int drawabelID = RESOURCE_DEFAULT_ID;
			switch (viewID) {
			case 0:
				// The program's 傲慢 picture, which getEmotionId also returns for "傲慢", the name at
				// index 0. Keep the two in step.
				drawabelID = R.drawable.e241002;
				break;
			case 1:
				drawabelID = R.drawable.emssages_emotion_baiyan;
				break;
			case 2:
				drawabelID = R.drawable.emssages_emotion_baoBao;
				break;
			case 3:
				drawabelID = R.drawable.emssages_emotion_bengshi;
				break;
			case 4:
				drawabelID = R.drawable.emssages_emotion_biZui;
				break;
			case 5:
				drawabelID = R.drawable.emssages_emotion_caHan;
				break;
			case 6:
				drawabelID = R.drawable.emssages_emotion_daKu;
				break;
			case 7:
				drawabelID = R.drawable.emssages_emotion_deYi;
				break;
			case 8:
				drawabelID = R.drawable.emssages_emotion_faXiao;
				break;
			case 9:
				drawabelID = R.drawable.emssages_emotion_fanu;
				break;
			case 10:
				drawabelID = R.drawable.emssages_emotion_fendou;
				break;
			case 11:
				drawabelID = R.drawable.emssages_emotion_gouyin;
				break;
			case 12:
				drawabelID = R.drawable.emssages_emotion_guZhang;
				break;
			case 13:
				drawabelID = R.drawable.emssages_emotion_haQian;
				break;
			case 14:
				drawabelID = R.drawable.emssages_emotion_haiXiu;
				break;
			case 15:
				drawabelID = R.drawable.emssages_emotion_haipa;
				break;
			case 16:
				drawabelID = R.drawable.emssages_emotion_huaiXiao;
				break;
			case 17:
				drawabelID = R.drawable.emssages_emotion_jie;
				break;
			case 18:
				drawabelID = R.drawable.emssages_emotion_jiong;
				break;
			case 19:
				drawabelID = R.drawable.emssages_emotion_jiongboy;
				break;
			case 20:
				drawabelID = R.drawable.emssages_emotion_jingYa;
				break;
			case 21:
				drawabelID = R.drawable.emssages_emotion_keAi;
				break;
			case 22:
				drawabelID = R.drawable.emssages_emotion_keLian;
				break;
			case 23:
				drawabelID = R.drawable.emssages_emotion_koubizi;
				break;
			case 24:
				drawabelID = R.drawable.emssages_emotion_ku;
				break;
			case 25:
				drawabelID = R.drawable.emssages_emotion_kuaKu;
				break;
			case 26:
				drawabelID = R.drawable.emssages_emotion_kun;
				break;
			case 27:
				drawabelID = R.drawable.emssages_emotion_lengHan;
				break;
			case 28:
				drawabelID = R.drawable.emssages_emotion_liuHan;
				break;
			case 29:
				drawabelID = R.drawable.emssages_emotion_liuLei;
				break;
			case 30:
				drawabelID = R.drawable.emssages_emotion_nanGuo;
				break;
			case 31:
				drawabelID = R.drawable.emssages_emotion_peKou;
				break;
			case 32:
				drawabelID = R.drawable.emssages_emotion_qiaoDa;
				break;
			case 33:
				drawabelID = R.drawable.emssages_emotion_qinQin;
				break;
			case 34:
				drawabelID = R.drawable.emssages_emotion_qiuDa;
				break;
			case 35:
				drawabelID = R.drawable.emssages_emotion_quanTou;
				break;
			case 36:
				drawabelID = R.drawable.emssages_emotion_se;
				break;
			case 37:
				drawabelID = R.drawable.emssages_emotion_shuai;
				break;
			case 38:
				drawabelID = R.drawable.emssages_emotion_shui;
				break;
			case 39:
				drawabelID = R.drawable.emssages_emotion_tiaoPi;
				break;
			case 40:
				drawabelID = R.drawable.emssages_emotion_touXiao;
				break;
			case 41:
				drawabelID = R.drawable.emssages_emotion_tu;
				break;
			case 42:
				drawabelID = R.drawable.emssages_emotion_weiXiao;
				break;
			case 43:
				// The program's 吓 picture, also returned by getEmotionId for "吓", the name at index
				// 43. Keep both places in step.
				drawabelID = R.drawable.e241050;
				break;
			case 44:
				drawabelID = R.drawable.emssages_emotion_xu;
				break;
			case 45:
				drawabelID = R.drawable.emssages_emotion_yiWen;
				break;
			case 46:
				drawabelID = R.drawable.emssages_emotion_yinXian;
				break;
			case 47:
				drawabelID = R.drawable.emssages_emotion_yiong;
				break;
			case 48:
				drawabelID = R.drawable.emssages_emotion_yun;
				break;
			case 49:
				drawabelID = R.drawable.emssages_emotion_zaiJian;
				break;
			case 50:
				drawabelID = R.drawable.emssages_emotion_zheMo;
				break;
			case 51:
				drawabelID = R.drawable.emssages_emotion_zhouMa;
				break;
			case 52:
				drawabelID = R.drawable.emssages_emotion_zhuaKuang;
				break;
			case 53:
				drawabelID = R.drawable.emssages_emotion_ziYa;
				break;
			default:
				break;
			}
			return drawabelID;
		}
		/**
		 * Looks a display name up by exact string comparison and returns its drawable, or 0 for
		 * null, an empty string or an unknown name. It knows 60 names: the 54 from getEmotionName,
		 * each giving the drawable getEmotion returns for that index, and six with no index (安慰,
		 * 扮鬼脸, 加油, 狂汗, 石化, 无语), which can be shown from text but not picked by index.
		 */
		public static int getEmotionId(String text){
			// The miss value here is 0, not RESOURCE_DEFAULT_ID, so callers of this method test
			// for 0 rather than -1.
			int drawabelID = 0;
			// TextUtils.isEmpty is true for both null and "", so neither reaches equals and both
			// return 0.
			if(!TextUtils.isEmpty(text)){
				// String.equals needs an exact match, so "微笑 " with a trailing space gives 0. No
				// two names are equal, so the order of the chain changes only how many comparisons
				// run, not the result; "龇牙", the last name, takes 60 comparisons.
				if(text.equals("安慰"))
					drawabelID  = R.drawable.emssages_emotion_anhui;
				else if(text.equals("傲慢"))
					drawabelID  = R.drawable.e241002;
				else if(text.equals("白眼"))
					drawabelID  = R.drawable.emssages_emotion_baiyan;
				else if(text.equals("扮鬼脸"))
					drawabelID  = R.drawable.emssages_emotion_baifan;
				else if(text.equals("抱抱"))
					drawabelID  = R.drawable.emssages_emotion_baoBao;
				else if(text.equals("鄙视"))
					drawabelID  = R.drawable.emssages_emotion_bengshi;
				else if(text.equals("闭嘴"))
					drawabelID  = R.drawable.emssages_emotion_biZui;
				else if(text.equals("擦汗"))
					drawabelID  = R.drawable.emssages_emotion_caHan;
				else if(text.equals("大哭"))
					drawabelID  = R.drawable.emssages_emotion_daKu;
				else if(text.equals("得瑟"))
					drawabelID  = R.drawable.emssages_emotion_deYi;
				else if(text.equals("发呆"))
					drawabelID  = R.drawable.emssages_emotion_faXiao;
				else if(text.equals("发怒"))
					drawabelID  = R.drawable.emssages_emotion_fanu;
				else if(text.equals("奋斗"))
					drawabelID  = R.drawable.emssages_emotion_fendou;
				else if(text.equals("勾引"))
					drawabelID  = R.drawable.emssages_emotion_gouyin;
				else if(text.equals("鼓掌"))
					drawabelID  = R.drawable.emssages_emotion_guZhang;
				else if(text.equals("哈欠"))
					drawabelID  = R.drawable.emssages_emotion_haQian;
				else if(text.equals("害羞"))
					drawabelID  = R.drawable.emssages_emotion_haiXiu;
				else if(text.equals("憨笑"))
					drawabelID  = R.drawable.emssages_emotion_haipa;
				else if(text.equals("坏笑"))
					drawabelID  = R.drawable.emssages_emotion_huaiXiao;
				else if(text.equals("饥饿"))
					drawabelID  = R.drawable.emssages_emotion_jie;
				else if(text.equals("加油"))
					drawabelID  = R.drawable.emssages_emotion_jiayou;
				else if(text.equals("左哼哼"))
					drawabelID  = R.drawable.emssages_emotion_jiong;
				else if(text.equals("右哼哼"))
					drawabelID  = R.drawable.emssages_emotion_jiongboy;
				else if(text.equals("惊讶"))
					drawabelID  = R.drawable.emssages_emotion_jingYa;
				else if(text.equals("可爱"))
					drawabelID  = R.drawable.emssages_emotion_keAi;
				else if(text.equals("可怜"))
					drawabelID  = R.drawable.emssages_emotion_keLian;
				else if(text.equals("抠鼻"))
					drawabelID  = R.drawable.emssages_emotion_koubizi;
				else if(text.equals("酷"))
					drawabelID  = R.drawable.emssages_emotion_ku;
				else if(text.equals("快哭了"))
					drawabelID  = R.drawable.emssages_emotion_kuaKu;
				else if(text.equals("狂汗"))
					drawabelID  = R.drawable.emssages_emotion_kuanghan;
				else if(text.equals("困"))
					drawabelID  = R.drawable.emssages_emotion_kun;
				else if(text.equals("冷汗"))
					drawabelID  = R.drawable.emssages_emotion_lengHan;
				else if(text.equals("流汗"))
					drawabelID  = R.drawable.emssages_emotion_liuHan;
				else if(text.equals("流泪"))
					drawabelID  = R.drawable.emssages_emotion_liuLei;
				else if(text.equals("难过"))
					drawabelID  = R.drawable.emssages_emotion_nanGuo;
				else if(text.equals("撇嘴"))
					drawabelID  = R.drawable.emssages_emotion_peKou;
				else if(text.equals("敲打"))
					drawabelID  = R.drawable.emssages_emotion_qiaoDa;
				else if(text.equals("亲亲"))
					drawabelID  = R.drawable.emssages_emotion_qinQin;
				else if(text.equals("糗大了"))
					drawabelID  = R.drawable.emssages_emotion_qiuDa;
				else if(text.equals("拳头"))
					drawabelID  = R.drawable.emssages_emotion_quanTou;
				else if(text.equals("色"))
					drawabelID  = R.drawable.emssages_emotion_se;
				else if(text.equals("石化"))
					drawabelID  = R.drawable.emssages_emotion_shihua;
				else if(text.equals("衰"))
					drawabelID  = R.drawable.emssages_emotion_shuai;
				else if(text.equals("睡"))
					drawabelID  = R.drawable.emssages_emotion_shui;
				else if(text.equals("调皮"))
					drawabelID  = R.drawable.emssages_emotion_tiaoPi;
				else if(text.equals("偷笑"))
					drawabelID  = R.drawable.emssages_emotion_touXiao;
				else if(text.equals("吐"))
					drawabelID  = R.drawable.emssages_emotion_tu;
				else if(text.equals("微笑"))
					drawabelID  = R.drawable.emssages_emotion_weiXiao;
				else if(text.equals("无语"))
					drawabelID  = R.drawable.emssages_emotion_wuyu;
				else if(text.equals("吓"))
					drawabelID  = R.drawable.e241050;
				else if(text.equals("虚"))
					drawabelID  = R.drawable.emssages_emotion_xu;
				else if(text.equals("疑问"))
					drawabelID  = R.drawable.emssages_emotion_yiWen;
				else if(text.equals("阴险"))
					drawabelID  = R.drawable.emssages_emotion_yinXian;
				else if(text.equals("惊恐"))
					drawabelID  = R.drawable.emssages_emotion_yiong;
				else if(text.equals("晕"))
					drawabelID  = R.drawable.emssages_emotion_yun;
				else if(text.equals("再见"))
					drawabelID  = R.drawable.emssages_emotion_zaiJian;
				else if(text.equals("折磨"))
					drawabelID  = R.drawable.emssages_emotion_zheMo;
				else if(text.equals("咒骂"))
					drawabelID  = R.drawable.emssages_emotion_zhouMa;
				else if(text.equals("抓狂"))
					drawabelID  = R.drawable.emssages_emotion_zhuaKuang;
				else if(text.equals("龇牙"))
					drawabelID  = R.drawable.emssages_emotion_ziYa;
			}
			return drawabelID;
		}
		/**
		 * Returns the display name for an emotion index: 0 gives "傲慢" and 53 gives "龇牙". Passing
		 * the result to getEmotionId gives the same drawable getEmotion returns for that index.
		 */
		public static String getEmotionName(int viewID) {
			// Stays empty for an index outside 0 to 53, and getEmotionId maps that empty string to
			// 0.
			String name= "";
			switch (viewID) {
			case 0:
				name= "傲慢";
				break;
			case 1:
				name = "白眼";
				break;
			case 2:
				name = "抱抱";
				break;
			case 3:
				name = "鄙视";
				break;
			case 4:
				name = "闭嘴";
				break;
			case 5:
				name = "擦汗";
				break;
			case 6:
				name = "大哭";
				break;
			case 7:
				name = "得瑟";
				break;
			case 8:
				name = "发呆";
				break;
			case 9:
				name = "发怒";
				break;
			case 10:
				name = "奋斗";
				break;
			case 11:
				name = "勾引";
				break;
			case 12:
				name = "鼓掌";
				break;
			case 13:
				name = "哈欠";
				break;
			case 14:
				name = "害羞";
				break;
			case 15:
				name = "憨笑";
				break;
			case 16:
				name = "坏笑";
				break;
			case 17:
				name = "饥饿";
				break;
			case 18:
				name = "左哼哼";
				break;
			case 19:
				name = "右哼哼";
				break;
			case 20:
				name = "惊讶";
				break;
			case 21:
				name = "可爱";
				break;
			case 22:
				name = "可怜";
				break;
			case 23:
				name = "抠鼻";
				break;
			case 24:
				name = "酷";
				break;
			case 25:
				name = "快哭了";
				break;
			case 26:
				name = "困";
				break;
			case 27:
				name = "冷汗";
				break;
			case 28:
				name = "流汗";
				break;
			case 29:
				name = "流泪";
				break;
			case 30:
				name = "难过";
				break;
			case 31:
				name = "撇嘴";
				break;
			case 32:
				name = "敲打";
				break;
			case 33:
				name = "亲亲";
				break;
			case 34:
				name = "糗大了";
				break;
			case 35:
				name = "拳头";
				break;
			case 36:
				name = "色";
				break;
			case 37:
				name = "衰";
				break;
			case 38:
				name = "睡";
				break;
			case 39:
				name = "调皮";
				break;
			case 40:
				name = "偷笑";
				break;
			case 41:
				name = "吐";
				break;
			case 42:
				name = "微笑";
				break;
			case 43:
				name = "吓";
				break;
			case 44:
				name = "虚";
				break;
			case 45:
				name = "疑问";
				break;
			case 46:
				name = "阴险";
				break;
			case 47:
				name = "惊恐";
				break;
			case 48:
				name = "晕";
				break;
			case 49:
				name = "再见";
				break;
			case 50:
				name = "折磨";
				break;
			case 51:
				name = "咒骂";
				break;
			case 52:
				name = "抓狂";
				break;
			case 53:
				name = "龇牙";
				break;

			default:
				break;
			}
			return name;
		}
		/**
		 * Turns a 1-based wealth level string into one of 29 badge drawables: "1" gives
		 * chat_level_tuhao_1, "29" gives chat_level_tuhao_29, and "30" or more gives -1. What a
		 * non-numeric key maps to depends on NumberFormatUtils.valueOf2Integer.
		 */
		public static int getWealthLevel(String xianCaiKey){
			int drawabelID = RESOURCE_DEFAULT_ID;
			// Subtracts one because the level strings start at 1 while the cases start at 0; for
			// "12" the key becomes 11 and selects chat_level_tuhao_12.
			int key = NumberFormatUtils.valueOf2Integer(xianCaiKey).intValue()-1;
			// Clamps to 0, so "0" and negative levels show the first badge rather than none.
			// Integer.MIN_VALUE minus one wraps to Integer.MAX_VALUE, which is not clamped and
			// reaches the default.
			key = key<0?0:key;
			switch (key) {
			case 0:
				drawabelID = R.drawable.chat_level_tuhao_1;
				break;
			case 1:
				drawabelID = R.drawable.chat_level_tuhao_2;
				break;
			case 2:
				drawabelID = R.drawable.chat_level_tuhao_3;
				break;
			case 3:
				drawabelID = R.drawable.chat_level_tuhao_4;
				break;
			case 4:
				drawabelID = R.drawable.chat_level_tuhao_5;
				break;
			case 5:
				drawabelID = R.drawable.chat_level_tuhao_6;
				break;
			case 6:
				drawabelID = R.drawable.chat_level_tuhao_7;
				break;
			case 7:
				drawabelID = R.drawable.chat_level_tuhao_8;
				break;
			case 8:
				drawabelID = R.drawable.chat_level_tuhao_9;
				break;
			case 9:
				drawabelID = R.drawable.chat_level_tuhao_10;
				break;
			case 10:
				drawabelID = R.drawable.chat_level_tuhao_11;
				break;
			case 11:
				drawabelID = R.drawable.chat_level_tuhao_12;
				break;
			case 12:
				drawabelID = R.drawable.chat_level_tuhao_13;
				break;
			case 13:
				drawabelID = R.drawable.chat_level_tuhao_14;
				break;
			case 14:
				drawabelID = R.drawable.chat_level_tuhao_15;
				break;
			case 15:
				drawabelID = R.drawable.chat_level_tuhao_16;
				break;
			case 16:
				drawabelID = R.drawable.chat_level_tuhao_17;
				break;
			case 17:
				drawabelID = R.drawable.chat_level_tuhao_18;
				break;
			case 18:
				drawabelID = R.drawable.chat_level_tuhao_19;
				break;
			case 19:
				drawabelID = R.drawable.chat_level_tuhao_20;
				break;
			case 20:
				drawabelID = R.drawable.chat_level_tuhao_21;
				break;
			case 21:
				drawabelID = R.drawable.chat_level_tuhao_22;
				break;
			case 22:
				drawabelID = R.drawable.chat_level_tuhao_23;
				break;
			case 23:
				drawabelID = R.drawable.chat_level_tuhao_24;
				break;
			case 24:
				drawabelID = R.drawable.chat_level_tuhao_25;
				break;
			case 25:
				drawabelID = R.drawable.chat_level_tuhao_26;
				break;
			case 26:
				drawabelID = R.drawable.chat_level_tuhao_27;
				break;
			case 27:
				drawabelID = R.drawable.chat_level_tuhao_28;
				break;
			case 28:
				drawabelID = R.drawable.chat_level_tuhao_29;
				break;
			default:
				break;
			}
			return drawabelID;
		}
		/**
		 * Maps a VIP level string to a badge: only 1 and 3 have drawables, and 2, 0 or any other
		 * value returns -1.
		 */
		public static int getVipLive(String vipLvKey){
			int drawabelID = RESOURCE_DEFAULT_ID;
			// Switching on the Integer that valueOf2Integer returns unboxes it first, so the cases
			// compare its plain int value.
			switch (NumberFormatUtils.valueOf2Integer(vipLvKey)) {
			case 1:
				drawabelID = R.drawable.chat_level_vip_yuehuiyuan;
				break;
			case 3:
				drawabelID = R.drawable.chat_level_vip_chaojironghuiyuan;
				break;
			default:
				break;
			}
			return drawabelID;
		}
		/**
		 * Same scheme as getWealthLevel with 34 host badges: "1" gives chat_level_masha_1, "34"
		 * gives chat_level_masha_34, "35" or more gives -1, and "0" or less is clamped to the
		 * first badge.
		 */
		public static int getHostLevel(String hostLvKey){
			int drawabelID = RESOURCE_DEFAULT_ID;
			int key =  NumberFormatUtils.valueOf2Integer(hostLvKey).intValue()-1;
			key = key<0?0:key;
			switch (key) {
			case 0:
				drawabelID = R.drawable.chat_level_masha_1;
				break;
			case 1:
				drawabelID = R.drawable.chat_level_masha_2;
				break;
			case 2:
				drawabelID = R.drawable.chat_level_masha_3;
				break;
			case 3:
				drawabelID = R.drawable.chat_level_masha_4;
				break;
			case 4:
				drawabelID = R.drawable.chat_level_masha_5;
				break;
			case 5:
				drawabelID = R.drawable.chat_level_masha_6;
				break;
			case 6:
				drawabelID = R.drawable.chat_level_masha_7;
				break;
			case 7:
				drawabelID = R.drawable.chat_level_masha_8;
				break;
			case 8:
				drawabelID = R.drawable.chat_level_masha_9;
				break;
			case 9:
				drawabelID = R.drawable.chat_level_masha_10;
				break;
			case 10:
				drawabelID = R.drawable.chat_level_masha_11;
				break;
			case 11:
				drawabelID = R.drawable.chat_level_masha_12;
				break;
			case 12:
				drawabelID = R.drawable.chat_level_masha_13;
				break;
			case 13:
				drawabelID = R.drawable.chat_level_masha_14;
				break;
			case 14:
				drawabelID = R.drawable.chat_level_masha_15;
				break;
			case 15:
				drawabelID = R.drawable.chat_level_masha_16;
				break;
			case 16:
				drawabelID = R.drawable.chat_level_masha_17;
				break;
			case 17:
				drawabelID = R.drawable.chat_level_masha_18;
				break;
			case 18:
				drawabelID = R.drawable.chat_level_masha_19;
				break;
			case 19:
				drawabelID = R.drawable.chat_level_masha_20;
				break;
			case 20:
				drawabelID = R.drawable.chat_level_masha_21;
				break;
			case 21:
				drawabelID = R.drawable.chat_level_masha_22;
				break;
			case 22:
				drawabelID = R.drawable.chat_level_masha_23;
				break;
			case 23:
				drawabelID = R.drawable.chat_level_masha_24;
				break;
			case 24:
				drawabelID = R.drawable.chat_level_masha_25;
				break;
			case 25:
				drawabelID = R.drawable.chat_level_masha_26;
				break;
			case 26:
				drawabelID = R.drawable.chat_level_masha_27;
				break;
			case 27:
				drawabelID = R.drawable.chat_level_masha_28;
				break;
			case 28:
				drawabelID = R.drawable.chat_level_masha_29;
				break;
			case 29:
				drawabelID = R.drawable.chat_level_masha_30;
				break;
			case 30:
				drawabelID = R.drawable.chat_level_masha_31;
				break;
			case 31:
				drawabelID = R.drawable.chat_level_masha_32;
				break;
			case 32:
				drawabelID = R.drawable.chat_level_masha_33;
				break;
			case 33:
				drawabelID = R.drawable.chat_level_masha_34;
				break;
			default:
				break;
			}
			return drawabelID;
		}
		/**
		 * Maps an index to a fluxay_continuty drawable. Indexes 0 to 8 give fluxay_continuty_1 to
		 * _9, so index 4 gives fluxay_continuty_5. Index 9 wraps to fluxay_continuty_0, and
		 * anything else, including 10 and negatives, returns -1.
		 */
		public static int getFluxayContinuty(int index){
			int drawabelID = RESOURCE_DEFAULT_ID;
			switch (index) {
			case 0:
				drawabelID = R.drawable.fluxay_continuty_1;
				break;
			case 1:
				drawabelID = R.drawable.fluxay_continuty_2;
				break;
			case 2:
				drawabelID = R.drawable.fluxay_continuty_3;
				break;
			case 3:
				drawabelID = R.drawable.fluxay_continuty_4;
				break;
			case 4:
				drawabelID = R.drawable.fluxay_continuty_5;
				break;
			case 5:
				drawabelID = R.drawable.fluxay_continuty_6;
				break;
			case 6:
				drawabelID = R.drawable.fluxay_continuty_7;
				break;
			case 7:
				drawabelID = R.drawable.fluxay_continuty_8;
				break;
			case 8:
				drawabelID = R.drawable.fluxay_continuty_9;
				break;
			// The tenth entry uses the _0 picture, so the suffix is (index + 1) % 10 for indexes 0
			// to 9: index 9 gives 10 % 10 = 0.
			case 9:
				drawabelID = R.drawable.fluxay_continuty_0;
				break;

			default:
				break;
			}
			return drawabelID;
		}
		/**
		 * Picks a background drawable; unlike the other lookups it never returns -1.
		 */
		public static int getFluxayBg(int index){
			// Red is the fallback, so 1, 0, negatives and anything above 4 all give fluxay_red;
			// only 2, 3 and 4 change it.
			int drawabelID = R.drawable.fluxay_red;

			switch (index) {
			case 2:
				drawabelID = R.drawable.fluxay_blue;
				break;
			case 3:
				drawabelID = R.drawable.fluxay_golden;
				break;
			case 4:
				drawabelID = R.drawable.fluxay_purplish_red;
				break;
			// Case 1 sits beside default, so index 1 keeps the red background chosen above.
			case 1:
			default:
				break;
			}
			return drawabelID;
		}
		/**
		 * Downloads url with a blocking HTTP GET and decodes the body into a Bitmap. It returns
		 * null on a non-200 status, on any exception, or when the bytes aren't a decodable image.
		 * The whole body is held in memory before decoding, and the calling thread waits up to the
		 * timeouts set below.
		 */
		public static Bitmap getNetBitmap(String url){
			HttpGet httpRequest = null;
			HttpClient httpclient = null;
			try {
				// A new client for each call, shut down in the finally block, so its connection
				// manager is released before the method returns.
				httpclient = new DefaultHttpClient();
				// 请求超时
				httpclient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 10 * 1000);
				// 读取超时
				httpclient.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 30 * 1000);

				// HttpGet parses the string into a URI; a malformed or null url throws here, lands
				// in the catch block and gives a null result.
				httpRequest = new HttpGet(url);
				 HttpResponse response = httpclient.execute(httpRequest);
			    HttpEntity entity = response.getEntity();
			    // Any status other than 200, such as 404 or 500, skips decoding and falls through
			    // to return null.
			    if(response.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
			    	InputStream inputStream = entity.getContent();
			    	// read may return fewer than 1024 bytes, so only len bytes of each chunk are
			    	// written; a 5000-byte body needs at least five reads before the -1 that ends
			    	// the loop.
			    	byte []buffer = new byte[1024];
			    	int len = 0;
			    	ByteArrayOutputStream out = new ByteArrayOutputStream();
			    	while((len=inputStream.read(buffer))!=-1){
			    		out.write(buffer,0,len);
			    	}
			    	byte[] byteArray = out.toByteArray();
			    	// decodeByteArray returns null when the bytes are not an image it can decode,
			    	// such as an HTML page, so a 200 response can still yield null.
			    	Bitmap bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
			        return bitmap;
			        }
			} catch (Exception e) {
		        // Exceptions from the request, the URI or the stream are printed and logged under
		        // tag "aa", and the method then falls through to return null.
		        e.printStackTrace();
				Log.e("aa", e.toString());
			} finally {
				// httpclient is null only if the constructor itself failed; this also runs after
				// the successful return above.
				if (httpclient != null) {
					httpclient.getConnectionManager().shutdown();
				}
			}
			return null ;
		}
}
