/*
 * Stand-in for the app's article pages and reading statistics (part of the backend stand-in):
 * serves an article's page, carrying "var gArticleJson = {…}" built from the article when it has
 * videos, counts the read reports per item and keeps the news-analytics uploads under "analytics".
 * Data: "articles" {id: {"title": …, "videos": [{"videoUrl": …}]}}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class NewsRoutes {
    static void register(Backend b) {
        b.route("/api/article", (p, h) -> {
            JsonObject articles = b.data.getAsJsonObject("articles");
            JsonObject article = articles == null || p.get("id") == null ? null : articles.getAsJsonObject(p.get("id"));
            if (article == null) return null;
            String title = article.has("title") ? article.get("title").getAsString() : "";
            String script = article.has("videos") ? "<script>var gArticleJson = " + article + ";</script>" : "";
            return "<html><head><title>" + title + "</title>" + script + "</head><body><h1>" + title + "</h1></body></html>";
        });
        Map<String, Integer> reports = new ConcurrentHashMap<>();
        b.route("/api/statistics/report", (p, h) -> "{\"count\":" + reports.merge(p.get("type") + ":" + p.get("id"), 1, Integer::sum) + "}");
        b.route("/api/analytics/upload", (p, h) -> {
            synchronized (b.data) {
                if (!b.data.has("analytics")) b.data.add("analytics", new JsonArray());
                JsonArray kept = b.data.getAsJsonArray("analytics");
                kept.add(new Gson().toJsonTree(p));
                return "{\"code\":0,\"kept\":" + kept.size() + "}";
            }
        });
    }
}
