/*
 * Part of the backend stand-in: mall sign-in. It issues a fresh mall token for a member's login
 * (the "mall" "members" a run gives it list the user ids the mall knows; others are refused with a
 * message) and for a guest; the tokens issued are kept under "mall" "issued" by uid ("guest" for
 * guests). A guest is not signed in: that reply's code is 401, its message says the token was issued.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

class MallRoutes {
    static void register(Backend b) {
        b.route("/api/youzan/login", (params, headers) -> {
            boolean member = false;
            JsonArray members = mall(b).getAsJsonArray("members");
            for (int i = 0; members != null && i < members.size(); i++) {
                member |= members.get(i).getAsString().equals(params.get("uid"));
            }
            if (!member) {
                JsonObject reply = new JsonObject();
                reply.addProperty("code", 200);
                reply.addProperty("success", false);
                reply.addProperty("msg", "该账号未开通商城");
                return reply.toString();
            }
            return issue(b, params.get("uid"), 200, "ok");
        });
        b.route("/api/youzan/guest", (params, headers) -> issue(b, "guest", 401, "success"));
    }

    private static JsonObject mall(Backend b) {
        synchronized (b.data) {
            if (!b.data.has("mall")) b.data.add("mall", new JsonObject());
            return b.data.getAsJsonObject("mall");
        }
    }

    private static String issue(Backend b, String uid, int code, String msg) {
        JsonObject token = new JsonObject();
        token.addProperty("access_token", UUID.randomUUID().toString());
        token.addProperty("cookie_key", "open_cookie_" + uid);
        token.addProperty("cookie_value", UUID.randomUUID().toString());
        JsonObject mall = mall(b);
        synchronized (b.data) {
            if (!mall.has("issued")) mall.add("issued", new JsonObject());
            mall.getAsJsonObject("issued").add(uid, token);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("success", code == 200);
        reply.addProperty("msg", msg);
        reply.add("data", token);
        return reply.toString();
    }
}
