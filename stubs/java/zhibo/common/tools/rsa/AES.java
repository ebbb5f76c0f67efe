// Stand-in for the unserved zhibo.common.tools library: AES encryption with javax.crypto.
package zhibo.common.tools.rsa;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AES {
    /** AES/ECB/PKCS5Padding with the key's UTF-8 bytes (16 characters), as Base64. */
    public static String encryptToBase64(String data, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return Base64.getEncoder().encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
