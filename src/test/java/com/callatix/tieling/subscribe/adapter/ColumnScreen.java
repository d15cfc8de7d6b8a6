package com.callatix.tieling.subscribe.adapter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import backend.Backend;

import com.callatix.tieling.R;
import com.callatix.tieling.bean.ExchangeColumnBean;
import com.callatix.tieling.home.ui.newsFragments.NewsColumnListActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import start.Run;

/** Opens the column screen, as a tap would, for column 12 whose rows the backend stand-in holds. */
class ColumnScreen {
    final Backend backend;
    final NewsColumnListActivity activity;
    final RecyclerView list;

    ColumnScreen(String rows) throws Exception {
        this(rows, "");
    }

    /** data: more top-level keys of the backend's data, each followed by a comma. */
    ColumnScreen(String rows, String data) throws Exception {
        // Rows go under columns.12.rows, and data is spliced in ahead of "columns", so it must end
        // with a comma: "'a':1," gives {'a':1,"columns":{"12":{"rows":...}}}.
        backend = Run.backend("{" + data + "\"columns\":{\"12\":{\"rows\":" + rows + "}}}");
        ExchangeColumnBean column = new ExchangeColumnBean();
        // Must match the "12" key above, or the screen loads no rows.
        column.columnId = 12;
        column.columnName = "要闻";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsColumnListActivity.class).putExtra("column", column);
        activity = Robolectric.buildActivity(NewsColumnListActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.column_list);
        // Rows load asynchronously, so this waits up to 5000 ms. An empty rows list never adds a
        // child, so "[]" always ends in this error.
        if (!Run.until(() -> list.getChildCount() > 0, 5000)) {
            throw new AssertionError("the column's rows never arrived");
        }
    }

    SubAdapter adapter() {
        return (SubAdapter) list.getAdapter();
    }

    /** The row at position, scrolled to and laid out. */
    View row(int position) {
        list.scrollToPosition(position);
        // The wait's result is ignored. If the row is not laid out within 5000 ms, the next line
        // throws a NullPointerException.
        Run.until(() -> list.findViewHolderForAdapterPosition(position) != null, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap after the fast-click window has passed. */
    void tap(int id) throws InterruptedException {
        // This passes wall-clock time; the main looper's clock is not advanced.
        Thread.sleep(510);
        activity.findViewById(id).performClick();
    }
}
