/*
 * Stand-in for the app server's column calls: a column's rows, answered from the "columns" the run
 * gives (columns.<columnId>.rows), and the click and read statistics the rows send, counted per
 * type and id under "statistics".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class ColumnRoutes {
    static void register(Backend b) {
        b.route("/api/column/rows", (params, headers) -> {
            JsonObject columns = b.data.getAsJsonObject("columns");
            JsonObject column = columns == null ? null : columns.getAsJsonObject(params.get("columnId"));
            JsonObject reply = new JsonObject();
            reply.add("list", column == null ? new JsonArray() : column.getAsJsonArray("rows"));
            return reply.toString();
        });
        b.route("/api/statistics/record", (params, headers) -> {
            synchronized (b.data) {
                if (!b.data.has("statistics")) b.data.add("statistics", new JsonObject());
                JsonObject counts = b.data.getAsJsonObject("statistics");
                String key = params.get("type") + ":" + params.get("id");
                int count = counts.has(key) ? counts.get(key).getAsInt() + 1 : 1;
                counts.addProperty(key, count);
                return "{\"success\":true,\"count\":" + count + "}";
            }
        });
    }
}
