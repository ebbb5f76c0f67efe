/*
 * Prepares request parameter maps for the app's HTTP calls. addCommonParams fills in version,
 * device and optional login fields, then signs the map with sign. When asked, it then replaces the
 * map with the encrypted envelope built by encryptParams. Both helpers catch every exception,
 * print it and return a fallback value instead of throwing.
 */
package com.galnotec.live.app.utils;

import com.android.frame.utils.VLJsonParseUtils;
import com.galnotec.live.app.AppModel;
import com.galnotec.live.app.WboAppInfo;
import com.galnotec.live.login.model.LoginModel;

import java.util.HashMap;
import java.util.Map;

import zhibo.common.tools.base.MapHandler;
import zhibo.common.tools.rsa.AES;
import zhibo.common.tools.rsa.RSA;
import zhibo.common.tools.rsa.RandomUtil;

public class WboRequestUtils {
    /**
     * RSA-signs the string that MapHandler builds from the map, using the key from
     * PrivateKeyHolder. addCommonParams calls it only after every other field is in place, so a
     * field put into the map afterwards is not part of the signed string.
     */
    public static String sign(Map<String, String> params) {
        String signString = "";
        try {
            String waitSignString = MapHandler.map2String(params, "sign");
            signString = RSA.sign(waitSignString, PrivateKeyHolder.getPrivateKey());
        } catch (Exception e) {
            e.printStackTrace();
            signString = params.toString();
        }
        return signString;
    }

    /**
     * The whole map is serialised to JSON and AES-encrypted to Base64 with a fresh random key
     * requested at length 16. That key is then RSA-encrypted with the server public key. The
     * returned map carries only dataKey, data and appId, so every original field, including sign,
     * exists only inside data.
     */
    public static Map<String, String> encryptParams(Map<String, String> params) {
        Map<String, String> encryptedParams = params;
        try {
            Map<String, String> newParams = new HashMap<String, String>();
            String json = VLJsonParseUtils.obj2JsonStr(params, "");
            String key = RandomUtil.getRandom(16);
            String data = AES.encryptToBase64(json, key);

            String dataKey = "";
            // The server key can be overridden through the liveshow.serverKey system property;
            // otherwise the built-in Base64 value is used.
            dataKey = RSA.encrypt(key, System.getProperty("liveshow.serverKey",
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC0WcydkWlrgcRhsBq8Li+ZohY3tZnE6JKuI88YWYwadNL0NWNZ4oDzZmm7kAg+3ZYkz8dx6uUU6elIWJw2C6Bp2pHYiRFOwCUtvuCGiW0pJDEsLcpNymvJw2vuA0FKJXcc4W9oMLsuzv8wh05N12Nljy+kDrABpUi6q9Otg/y+DwIDAQAB"));

            newParams.put("dataKey", dataKey);
            newParams.put("data", data);
            // appId is repeated outside the encrypted payload, with the same fixed value that
            // addCommonParams puts inside it.
            newParams.put("appId", "1002");
            // on failure the original params are returned unchanged
            encryptedParams = newParams;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptedParams;
    }

    /**
     * Writes into the caller's map when one is given, so the caller sees the added fields; a null
     * map is replaced by a new one. Any of the three flags triggers signing, so needEncode and
     * needLogin each imply what forceSign asks for. When needEncode is set and encryption
     * succeeds, the returned map is a different object from the one passed in.
     */
    public static Map<String, String> addCommonParams(Map<String, String> params, boolean needEncode,
                                                      boolean needLogin, boolean forceSign) {
        if (params == null)
            params = new HashMap<String, String>();
        params.put("appVersion", WboAppInfo.appVersionName());
        params.put("appId", "1002");
        params.put("imei", WboAppInfo.appIMEI());
        if (needLogin) {
            params.put("token", LoginModel.getInstance().getToken());
            // token and ts are added before signing, so they are included in the signed string.
            params.put("ts", AppModel.getInstance().getServerTime() + "");
        }
        if (needEncode || needLogin || forceSign) {
            String sign = sign(params);
            params.put("sign", sign);
        }
        // Encryption comes after signing, so the sign field travels inside the encrypted JSON.
        if (needEncode) {
            params = encryptParams(params);
        }
        return params;
    }

    /**
     * Supplies the signing key to sign on each call; nothing is cached.
     */
    private static class PrivateKeyHolder {

        public static String getPrivateKey() {
            return "YOUR_RSA_PRIVATE_KEY";
        }
    }
}
