/*
 * Maps small integer codes, level strings and emotion names to fixed int values through switch
 * tables and an if-else chain, and downloads an image over HTTP into a Bitmap. Every method is
 * static, and the only state is the RESOURCE_DEFAULT_ID constant and the sEmotionsID array that
 * getEmotion indexes. Inputs outside a table's range still get a number: 0, -1 or a
 * method-specific starting value, depending on the method. The three emotion methods share one
 * index space, so for any i from 0 to 53, getEmotionName(i), getEmotion(i) and getEmotionId of
 * that name all agree. getNetBitmap is independent of the lookups and returns null on any failure.
 */
package com.rensano.android.room;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.android.frame.utils.VLTextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * 资源Util
 */
public class DrawableResourceUtils {
    /**
     * getVipLive, getWealthLevel, getHostLevel and getGuard return this for levels they do not
     * map. No table entry in those methods uses 0 for a real level, so a 0 result from them always
     * means there is no mapping.
     */
    public static final int RESOURCE_DEFAULT_ID = 0;

    // 礼物飞屏背景
    public static int getFluxayBg(int bg) {
        // This starting value covers every bg except 2, 3 and 4, including 0, 1 and negatives, so
        // the method never returns an empty result.
        int resource = 2130837703;
        switch (bg) {
            case 4:
                resource = 2130837706;
                break;
            case 3:
                resource = 2130837705;
                break;
            case 2:
                resource = 2130837704;
                break;
            default:
                break;
        }
        return resource;
    }

    // 飞屏连击数字
    public static int getFluxayContinuty(int num) {
        // Any num outside 0 to 9 returns -1. There is one case per decimal digit, so a count such
        // as 12 needs two calls, one for 1 and one for 2.
        int resource = -1;
        switch (num) {
            case 0:
                resource = 2130837693;
                break;
            case 1:
                resource = 2130837694;
                break;
            case 2:
                resource = 2130837695;
                break;
            case 3:
                resource = 2130837696;
                break;
            case 4:
                resource = 2130837697;
                break;
            case 5:
                resource = 2130837698;
                break;
            case 6:
                resource = 2130837699;
                break;
            case 7:
                resource = 2130837700;
                break;
            case 8:
                resource = 2130837701;
                break;
            case 9:
                resource = 2130837702;
                break;
            default:
                break;
        }
        return resource;
    }

    // VIP直播标志
    public static int getVipLive(String level) {
        // The string is parsed with 0 as stringToInt's second argument and then handed to the int
        // overload. A text that yields 0 ends up as RESOURCE_DEFAULT_ID.
        return getVipLive(VLTextUtils.stringToInt(level, 0));
    }

    /**
     * Only levels 1 to 3 get a value, and levels 2 and 3 share the same one. Zero, negative and
     * higher levels return RESOURCE_DEFAULT_ID.
     */
    public static int getVipLive(int level) {
        int vip = RESOURCE_DEFAULT_ID;
        switch (level) {
            case 1:
                vip = 2130838114;
                break;
            case 2:
                vip = 2130838115;
                break;
            case 3:
                vip = 2130838115;
                break;
            default:
                break;
        }
        return vip;
    }

    // 财富等级，level 减 1 处理
    public static int getWealthLevel(String level) {
        int resource = RESOURCE_DEFAULT_ID;
        // The wealth table is zero-based. The parsed level is reduced by one, so level 1 selects
        // case 0 and level 31 selects case 30.
        int lev = VLTextUtils.stringToInt(level, 0) - 1;
        // After clamping, a parsed level of 0 or below (which becomes -1 or lower) still gets the
        // case 0 value, the same as level 1. Only levels above 31 fall through to
        // RESOURCE_DEFAULT_ID.
        if (lev < 0) {
            lev = 0;
        }
        switch (lev) {
            case 0:
                resource = 2130837837;
                break;
            case 1:
                resource = 2130837838;
                break;
            case 2:
                resource = 2130837839;
                break;
            case 3:
                resource = 2130837840;
                break;
            case 4:
                resource = 2130837841;
                break;
            case 5:
                resource = 2130837842;
                break;
            case 6:
                resource = 2130837843;
                break;
            case 7:
                resource = 2130837844;
                break;
            case 8:
                resource = 2130837845;
                break;
            case 9:
                resource = 2130837846;
                break;
            case 10:
                resource = 2130837847;
                break;
            case 11:
                resource = 2130837848;
                break;
            case 12:
                resource = 2130837849;
                break;
            case 13:
                resource = 2130837850;
                break;
            case 14:
                resource = 2130837851;
                break;
            case 15:
                resource = 2130837852;
                break;
            case 16:
                resource = 2130837853;
                break;
            case 17:
                resource = 2130837854;
                break;
            case 18:
                resource = 2130837855;
                break;
            case 19:
                resource = 2130837856;
                break;
            case 20:
                resource = 2130837857;
                break;
            case 21:
                resource = 2130837858;
                break;
            case 22:
                resource = 2130837859;
                break;
            case 23:
                resource = 2130837860;
                break;
            case 24:
                resource = 2130837861;
                break;
            case 25:
                resource = 2130837862;
                break;
            case 26:
                resource = 2130837863;
                break;
            case 27:
                resource = 2130837864;
                break;
            case 28:
                resource = 2130837865;
                break;
            case 29:
                resource = 2130837866;
                break;
            case 30:
                resource = 2130837867;
                break;
            default:
                break;
        }
        return resource;
    }

    // 主播等级 level 处理 - 0级不显示
    public static int getHostLevel(String level) {
        int resource = RESOURCE_DEFAULT_ID;
        // Unlike getWealthLevel, the level is used as parsed, with no offset. Level 0 is
        // explicitly mapped to RESOURCE_DEFAULT_ID, and levels 1 to 40 each have their own case.
        int lev = VLTextUtils.stringToInt(level, 0);
        // Negative values are clamped to 0 and so also yield RESOURCE_DEFAULT_ID. Levels above 40
        // reach the default branch and return the same 0.
        if (lev < 0) {
            lev = 0;
        }
        switch (lev) {
            case 0:
                resource = RESOURCE_DEFAULT_ID;
                break;
            case 1:
                resource = 2130838125;
                break;
            case 2:
                resource = 2130838126;
                break;
            case 3:
                resource = 2130838127;
                break;
            case 4:
                resource = 2130838128;
                break;
            case 5:
                resource = 2130838129;
                break;
            case 6:
                resource = 2130838130;
                break;
            case 7:
                resource = 2130838131;
                break;
            case 8:
                resource = 2130838132;
                break;
            case 9:
                resource = 2130838133;
                break;
            case 10:
                resource = 2130838134;
                break;
            case 11:
                resource = 2130838135;
                break;
            case 12:
                resource = 2130838136;
                break;
            case 13:
                resource = 2130838137;
                break;
            case 14:
                resource = 2130838138;
                break;
            case 15:
                resource = 2130838139;
                break;
            case 16:
                resource = 2130838140;
                break;
            case 17:
                resource = 2130838141;
                break;
            case 18:
                resource = 2130838142;
                break;
            case 19:
                resource = 2130838143;
                break;
            case 20:
                resource = 2130838144;
                break;
            case 21:
                resource = 2130838145;
                break;
            case 22:
                resource = 2130838146;
                break;
            case 23:
                resource = 2130838147;
                break;
            case 24:
                resource = 2130838148;
                break;
            case 25:
                resource = 2130838149;
                break;
            case 26:
                resource = 2130838150;
                break;
            case 27:
                resource = 2130838151;
                break;
            case 28:
                resource = 2130838152;
                break;
            case 29:
                resource = 2130838153;
                break;
            case 30:
                resource = 2130838154;
                break;
            case 31:
                resource = 2130838155;
                break;
            case 32:
                resource = 2130838156;
                break;
            case 33:
                resource = 2130838157;
                break;
            case 34:
                resource = 2130838158;
                break;
            case 35:
                resource = 2130838159;
                break;
            case 36:
                resource = 2130838160;
                break;
            case 37:
                resource = 2130838161;
                break;
            case 38:
                resource = 2130838162;
                break;
            case 39:
                resource = 2130838163;
                break;
            case 40:
                resource = 2130838164;
                break;
            default:
                break;
        }
        return resource;
    }

    // 守护标示
    public static int getGuard(String level) {
        // This passes -1 as stringToInt's second argument. Only a parsed 1 reaches the single
        // mapped case, so a result of -1 or 0 both give RESOURCE_DEFAULT_ID.
        return getGuard(VLTextUtils.stringToInt(level, -1));
    }

    /**
     * Only guard level 1 has a value; every other int returns RESOURCE_DEFAULT_ID.
     */
    public static int getGuard(int level) {
        int resource = RESOURCE_DEFAULT_ID;
        switch (level) {
            case 1:
                resource = 2130837750;
                break;
            default:
                break;
        }
        return resource;
    }

    // 靓号标志
    public static int getLiangHao() {
        // Takes no input and always returns the same constant.
        int resource = 2130837875;
        return resource;
    }

    // 官方推荐HeaderIcon
    public static int getRecommendHeaderIcon(int position) {
        // Because of position % 7, positions cycle through seven values. Positions 0, 7 and 14
        // keep this starting value, while position 8 gives case 1 and position 13 gives case 6.
        int resource = 2130837762;
        // Java's remainder keeps the sign of position. A negative position therefore yields 0 or a
        // negative remainder, matches no case, and always keeps the starting value.
        switch (position % 7) {
            case 1:
                resource = 2130837763;
                break;
            case 2:
                resource = 2130837764;
                break;
            case 3:
                resource = 2130837765;
                break;
            case 4:
                resource = 2130837766;
                break;
            case 5:
                resource = 2130837767;
                break;
            case 6:
                resource = 2130837768;
                break;

        }
        return resource;
    }

    // emotion资源处理
    private static int[] sEmotionsID = new int[] { 2130837603, 2130837604, 2130837606,
            2130837607, 2130837608, 2130837609, 2130837610, 2130837611,
            2130837612, 2130837613, 2130837614, 2130837615,
            2130837616, 2130837617, 2130837618, 2130837619,
            2130837620, 2130837621, 2130837623, 2130837624,
            2130837625, 2130837626, 2130837627, 2130837628,
            2130837629, 2130837630, 2130837632, 2130837633,
            2130837634, 2130837635, 2130837636, 2130837637,
            2130837638, 2130837639, 2130837640, 2130837641,
            2130837642, 2130837644, 2130837645, 2130837646,
            2130837647, 2130837648, 2130837649, 2130837651,
            2130837652, 2130837653, 2130837654, 2130837655,
            2130837656, 2130837657, 2130837658, 2130837659,
            2130837660, 2130837661 };

    // 消息list获取表情Id
    public static int getEmotionId(String emotionName) {
        // Returns 0 for null, for an empty string and for any name not in the chain. Names are
        // compared exactly with equals, so a name with surrounding spaces does not match.
        int emotionId = 0;
        // TextUtils.isEmpty treats null as empty, so equals is never reached with a null argument.
        if (!TextUtils.isEmpty(emotionName)) {
            // The chain recognises 60 names: the 54 that getEmotionName indexes, plus six more
            // (安慰, 扮鬼脸, 加油, 狂汗, 石化, 无语). The values of those six are absent from sEmotionsID, so
            // getEmotion can never return them.
            if (emotionName.equals("安慰")) {
                emotionId = 2130837602;
            } else if (emotionName.equals("傲慢")) {
                emotionId = 2130837603;
            } else if (emotionName.equals("白眼")) {
                emotionId = 2130837604;
            } else if (emotionName.equals("扮鬼脸")) {
                emotionId = 2130837605;
            } else if (emotionName.equals("抱抱")) {
                emotionId = 2130837606;
            } else if (emotionName.equals("鄙视")) {
                emotionId = 2130837607;
            } else if (emotionName.equals("闭嘴")) {
                emotionId = 2130837608;
            } else if (emotionName.equals("擦汗")) {
                emotionId = 2130837609;
            } else if (emotionName.equals("大哭")) {
                emotionId = 2130837610;
            } else if (emotionName.equals("得瑟")) {
                emotionId = 2130837611;
            } else if (emotionName.equals("发呆")) {
                emotionId = 2130837612;
            } else if (emotionName.equals("发怒")) {
                emotionId = 2130837613;
            } else if (emotionName.equals("奋斗")) {
                emotionId = 2130837614;
            } else if (emotionName.equals("勾引")) {
                emotionId = 2130837615;
            } else if (emotionName.equals("鼓掌")) {
                emotionId = 2130837616;
            } else if (emotionName.equals("哈欠")) {
                emotionId = 2130837617;
            } else if (emotionName.equals("害羞")) {
                emotionId = 2130837618;
            } else if (emotionName.equals("憨笑")) {
                emotionId = 2130837619;
            } else if (emotionName.equals("坏笑")) {
                emotionId = 2130837620;
            } else if (emotionName.equals("饥饿")) {
                emotionId = 2130837621;
            } else if (emotionName.equals("加油")) {
                emotionId = 2130837622;
            } else if (emotionName.equals("左哼哼")) {
                emotionId = 2130837623;
            } else if (emotionName.equals("右哼哼")) {
                emotionId = 2130837624;
            } else if (emotionName.equals("惊讶")) {
                emotionId = 2130837625;
            } else if (emotionName.equals("可爱")) {
                emotionId = 2130837626;
            } else if (emotionName.equals("可怜")) {
                emotionId = 2130837627;
            } else if (emotionName.equals("抠鼻")) {
                emotionId = 2130837628;
            } else if (emotionName.equals("酷")) {
                emotionId = 2130837629;
            } else if (emotionName.equals("快哭了")) {
                emotionId = 2130837630;
            } else if (emotionName.equals("狂汗")) {
                emotionId = 2130837631;
            } else if (emotionName.equals("困")) {
                emotionId = 2130837632;
            } else if (emotionName.equals("冷汗")) {
                emotionId = 2130837633;
            } else if (emotionName.equals("流汗")) {
                emotionId = 2130837634;
            } else if (emotionName.equals("流泪")) {
                emotionId = 2130837635;
            } else if (emotionName.equals("难过")) {
                emotionId = 2130837636;
            } else if (emotionName.equals("撇嘴")) {
                emotionId = 2130837637;
            } else if (emotionName.equals("敲打")) {
                emotionId = 2130837638;
            } else if (emotionName.equals("亲亲")) {
                emotionId = 2130837639;
            } else if (emotionName.equals("糗大了")) {
                emotionId = 2130837640;
            } else if (emotionName.equals("拳头")) {
                emotionId = 2130837641;
            } else if (emotionName.equals("色")) {
                emotionId = 2130837642;
            } else if (emotionName.equals("石化")) {
                emotionId = 2130837643;
            } else if (emotionName.equals("衰")) {
                emotionId = 2130837644;
            } else if (emotionName.equals("睡")) {
                emotionId = 2130837645;
            } else if (emotionName.equals("调皮")) {
                emotionId = 2130837646;
            } else if (emotionName.equals("偷笑")) {
                emotionId = 2130837647;
            } else if (emotionName.equals("吐")) {
                emotionId = 2130837648;
            } else if (emotionName.equals("微笑")) {
                emotionId = 2130837649;
            } else if (emotionName.equals("无语")) {
                emotionId = 2130837650;
            } else if (emotionName.equals("吓")) {
                emotionId = 2130837651;
            } else if (emotionName.equals("虚")) {
                emotionId = 2130837652;
            } else if (emotionName.equals("疑问")) {
                emotionId = 2130837653;
            } else if (emotionName.equals("阴险")) {
                emotionId = 2130837654;
            } else if (emotionName.equals("惊恐")) {
                emotionId = 2130837655;
            } else if (emotionName.equals("晕")) {
                emotionId = 2130837656;
            } else if (emotionName.equals("再见")) {
                emotionId = 2130837657;
            } else if (emotionName.equals("折磨")) {
                emotionId = 2130837658;
            } else if (emotionName.equals("咒骂")) {
                emotionId = 2130837659;
            } else if (emotionName.equals("抓狂")) {
                emotionId = 2130837660;
            } else if (emotionName.equals("龇牙")) {
                emotionId = 2130837661;
            }
        }
        return emotionId;
    }

    // 表情名称
    public static String getEmotionName(int emotionName) {
        // This uses the same index space as sEmotionsID. For example, getEmotionName(18) is 左哼哼,
        // getEmotion(18) is sEmotionsID[18], and getEmotionId("左哼哼") returns that same value.
        String str = "";
        // There is no default case, so any index outside 0 to 53 leaves str as the empty string.
        switch (emotionName) {
            case 0:
                str = "傲慢";
                break;
            case 1:
                str = "白眼";
                break;
            case 2:
                str = "抱抱";
                break;
            case 3:
                str = "鄙视";
                break;
            case 4:
                str = "闭嘴";
                break;
            case 5:
                str = "擦汗";
                break;
            case 6:
                str = "大哭";
                break;
            case 7:
                str = "得瑟";
                break;
            case 8:
                str = "发呆";
                break;
            case 9:
                str = "发怒";
                break;
            case 10:
                str = "奋斗";
                break;
            case 11:
                str = "勾引";
                break;
            case 12:
                str = "鼓掌";
                break;
            case 13:
                str = "哈欠";
                break;
            case 14:
                str = "害羞";
                break;
            case 15:
                str = "憨笑";
                break;
            case 16:
                str = "坏笑";
                break;
            case 17:
                str = "饥饿";
                break;
            case 18:
                str = "左哼哼";
                break;
            case 19:
                str = "右哼哼";
                break;
            case 20:
                str = "惊讶";
                break;
            case 21:
                str = "可爱";
                break;
            case 22:
                str = "可怜";
                break;
            case 23:
                str = "抠鼻";
                break;
            case 24:
                str = "酷";
                break;
            case 25:
                str = "快哭了";
                break;
            case 26:
                str = "困";
                break;
            case 27:
                str = "冷汗";
                break;
            case 28:
                str = "流汗";
                break;
            case 29:
                str = "流泪";
                break;
            case 30:
                str = "难过";
                break;
            case 31:
                str = "撇嘴";
                break;
            case 32:
                str = "敲打";
                break;
            case 33:
                str = "亲亲";
                break;
            case 34:
                str = "糗大了";
                break;
            case 35:
                str = "拳头";
                break;
            case 36:
                str = "色";
                break;
            case 37:
                str = "衰";
                break;
            case 38:
                str = "睡";
                break;
            case 39:
                str = "调皮";
                break;
            case 40:
                str = "偷笑";
                break;
            case 41:
                str = "吐";
                break;
            case 42:
                str = "微笑";
                break;
            case 43:
                str = "吓";
                break;
            case 44:
                str = "虚";
                break;
            case 45:
                str = "疑问";
                break;
            case 46:
                str = "阴险";
                break;
            case 47:
                str = "惊恐";
                break;
            case 48:
                str = "晕";
                break;
            case 49:
                str = "再见";
                break;
            case 50:
                str = "折磨";
                break;
            case 51:
                str = "咒骂";
                break;
            case 52:
                str = "抓狂";
                break;
            case 53:
                str = "龇牙";
                break;
        }
        return str;
    }

    public static int getEmotion(int index) {
        int resId = 0;
        // The bounds match the 54 entries of sEmotionsID (indexes 0 to 53). Out-of-range input
        // returns 0 instead of throwing ArrayIndexOutOfBoundsException.
        if (index >= 0 && index <= 53) {
            resId = sEmotionsID[index];
        }
        return resId;
    }
    
    // 读取网络资源
    public static Bitmap getNetBitmap(String path) {
        // The result stays null on any exception, any non-200 status or undecodable data. The call
        // blocks on network I/O. On Android's main thread the platform throws
        // NetworkOnMainThreadException, which the catch below turns into null.
        Bitmap bm = null;
        HttpEntity entity;
        // The client is declared outside the try so the finally block can shut down its connection
        // manager even when execute throws.
        DefaultHttpClient httpCient = null;
        try {
            // 第一步：创建HttpClient对象
            httpCient = new DefaultHttpClient();
            // 请求超时
            httpCient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
            // 读取超时
            httpCient.getParams()
                    .setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);

            // 第二步：创建代表请求的对象,传入访问地址
            HttpGet httpGet = new HttpGet(path);

            // 第三步，使用execute方法发送HTTP GET请求，并返回HttpResponse对象
            HttpResponse response = httpCient.execute(httpGet);
            // 获取返回数据
            entity = response.getEntity();
            // 第四步：检验状态码，如果成功接收数据
            int code = response.getStatusLine().getStatusCode();
            // Only status 200 is read. Any other status, including other 2xx codes, returns null
            // without reading the body.
            if (code == 200) {
                InputStream is;
                // 第五步：从entity当中取出数据流
                is = entity.getContent();
                // 第六步：读字节
                byte[] buf = new byte[1024];
                // The body is copied in 1024-byte chunks into a ByteArrayOutputStream, so the
                // whole image is held in memory before decoding starts.
                int ch = -1;
                // 第七步：开始从is当中读资源
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The inner finally closes the content stream even if a read fails. The exception
                // then propagates to the outer catch, which returns null.
                try {
                    while ((ch = is.read(buf)) != -1) {
                        baos.write(buf, 0, ch);
                    }
                } finally {
                    is.close();
                }
                // decodeByteArray returns null when the bytes are not a decodable image, so even a
                // 200 response can produce a null result.
                byte[] img = baos.toByteArray();
                // 生成图片
                bm = BitmapFactory.decodeByteArray(img, 0, img.length);
            }
        } catch (Exception e) {
            // Every exception is swallowed here, including an invalid path, a timeout or a refused
            // connection. It is reported only through the stack trace and the log.
            e.printStackTrace();
            Log.e("aa", e.toString());
        } finally {
            // Shutting down the connection manager releases the client's connections on every
            // path. httpCient is null here only if its own constructor threw.
            if (httpCient != null) {
                httpCient.getConnectionManager().shutdown();
            }
        }
        // A null result means failure of any kind. The caller cannot tell a network error apart
        // from a non-200 status or an undecodable body.
        return bm;
    }
}
