/*
 * Shows the rows of one column. It reads the column from the intent, titles the screen, gives a
 * shared row list to a SubAdapter, and then fills that list from the server asynchronously. Each
 * entry of the reply's "list" array is flattened into a string map and appended to the list the
 * adapter holds, and the adapter is then told to redraw. The list's scroll events are translated
 * into calls on the adapter's ScrollCallback, which is null until a life row has been bound.
 */
package com.callatix.tieling.home.ui.newsFragments;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callatix.tieling.R;
import com.callatix.tieling.bean.ExchangeColumnBean;
import com.callatix.tieling.core.listener.ScrollCallback;
import com.callatix.tieling.digital.callback.HttpCallback;
import com.callatix.tieling.network.http.client.HttpRequestClient;
import com.callatix.tieling.server.ServerConfig;
import com.callatix.tieling.subscribe.adapter.SubAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** A column's screen: started with the Serializable extra "column", it shows that column's rows. */
public class NewsColumnListActivity extends Activity {
    /**
     * The adapter reads this same instance, so rows must be added to it and never to a replacement
     * list, or the adapter would not see them.
     */
    final ArrayList<HashMap<String, String>> dataList = new ArrayList<>();
    SubAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_column_list);
        // The column extra is required: without it, column is null and the title line throws a
        // NullPointerException.
        ExchangeColumnBean column = (ExchangeColumnBean) getIntent().getSerializableExtra("column");
        ((TextView) findViewById(R.id.column_title)).setText(column.getColumnName());
        RecyclerView list = findViewById(R.id.column_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SubAdapter(this, column, dataList);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Fetched on every event because it is null until a life row binds, and each new
                // bind of a life row replaces it.
                ScrollCallback callback = adapter.getScrollCallback();
                if (callback == null) {
                    return;
                }
                if (dy > 0) {
                    callback.onScrolledDown(dy);
                } else if (dy < 0) {
                    callback.onScrolledUp(dy);
                }
                // canScrollVertically(1) returning false means nothing is left below. When the
                // content fits on screen, the bottom and top calls can both fire in the same
                // event.
                if (!view.canScrollVertically(1)) {
                    callback.onScrollToBottom();
                }
                if (!view.canScrollVertically(-1)) {
                    callback.onScrollToTop();
                }
            }
        });
        HttpRequestClient.getInstance().asyncGet(ServerConfig.getInstance().getBaseUrl() + "column/rows?columnId=" + column.getColumnId(), new HttpCallback<String>() {
            @Override
            public void onSuccess(String reply) {
                // each row as strings: a value that is an object or a list stays its JSON text
                for (JsonElement row : JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("list")) {
                    HashMap<String, String> map = new HashMap<>();
                    for (Map.Entry<String, JsonElement> e : row.getAsJsonObject().entrySet()) {
                        map.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                    }
                    dataList.add(map);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
