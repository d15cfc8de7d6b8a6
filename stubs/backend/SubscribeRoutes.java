/*
 * Stand-in for the app's subscription and follow services (part of the backend stand-in): issues
 * request tokens, checks the sign a subscribe request carries, keeps each user's subscribed columns
 * and followed authors, and answers a subscribe request encrypted for that request (Base64 of AES
 * under the MD5 of its nonce and device id), the form the app decrypts.
 * Data: "recColumns" {cid: name}, "users" {uid: {"subscriptions": [cid], "follows": [authorId]}},
 * "authors" [authorId]; ids are strings.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SubscribeRoutes {
    static final String SUBSCRIBE = "/subscribe/subColFollowDy";

    static void register(Backend b) {
        Set<String> tokens = ConcurrentHashMap.newKeySet();
        b.route("/api/getToken", (p, h) -> {
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return token;
        });
        b.route(SUBSCRIBE, (p, h) -> {
            String token = h.get("token");
            JsonArray subs = list(b, p.get("uid"), "subscriptions");
            if (token == null || !tokens.remove(token) || subs == null) return null;
            String signed = h.get("tenant") + h.get("nonce") + h.get("timestamp") + h.get("version") + h.get("appversion")
                    + h.get("resversion") + p.get("uid") + p.get("cid") + p.get("type") + p.get("deviceID") + p.get("source");
            if (!hmac(hex(md5(token + SUBSCRIBE)), signed).equals(p.get("sign"))) return null;
            String cid = p.get("cid"), type = p.get("type");
            JsonObject result = new JsonObject();
            result.addProperty("cid", cid);
            JsonObject columns = b.data.getAsJsonObject("recColumns");
            boolean known = columns != null && columns.has(cid);
            result.addProperty("success", known);
            if (!known) {
                result.addProperty("msg", "栏目不存在");
            } else {
                subs.remove(new JsonPrimitive(cid));
                if ("1".equals(type)) subs.add(cid);
                result.addProperty("msg", "1".equals(type) ? "订阅成功" : "已取消订阅");
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("type", type);
            JsonArray cids = new JsonArray();
            cids.add(result);
            reply.add("cids", cids);
            return encrypt(h.get("nonce") + p.get("deviceID"), reply.toString());
        });
        b.route("/api/social/follow", (p, h) -> {
            JsonArray follows = list(b, p.get("uid"), "follows");
            JsonArray authors = b.data.getAsJsonArray("authors");
            JsonPrimitive author = new JsonPrimitive(String.valueOf(p.get("authorId")));
            if (follows == null || authors == null || !authors.contains(author)) return null;
            follows.remove(author);
            if ("follow".equals(p.get("action"))) follows.add(p.get("authorId"));
            return "{\"code\":0}";
        });
    }

    /** The user's list under key, made when missing; null for a user the data does not hold. */
    static JsonArray list(Backend b, String uid, String key) {
        JsonObject users = b.data.getAsJsonObject("users");
        JsonObject user = users == null || uid == null ? null : users.getAsJsonObject(uid);
        if (user == null) return null;
        synchronized (user) {
            if (!user.has(key)) user.add(key, new JsonArray());
            return user.getAsJsonArray(key);
        }
    }

    private static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(md5(key), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hmac(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte x : bytes) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
