package com.callatix.tieling.config.sign;

import com.callatix.tieling.util.StringUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Signs a request: the HMAC-SHA256 of the joined params under the request's key, in hex. */
public class SignUtil {
    /**
     * Key and data are both taken as UTF-8 bytes. The HmacSHA256 result is 32 bytes before it is
     * hex encoded.
     */
    public static String sign(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return StringUtils.toHex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
    }
}
