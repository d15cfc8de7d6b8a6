/*
 * Part of the backend stand-in: the sport detail, from the "sports" a run gives it (by id).
 */
package backend;

import com.google.gson.JsonObject;

class SportRoutes {
    static void register(Backend b) {
        // GET sport/detail?sportId=…: the sport's detail, or not found
        b.route("/api/sport/detail", (params, headers) -> {
            JsonObject sports = b.data.getAsJsonObject("sports");
            String id = params.get("sportId");
            return sports == null || id == null || !sports.has(id) ? null : sports.get(id).toString();
        });
    }
}
