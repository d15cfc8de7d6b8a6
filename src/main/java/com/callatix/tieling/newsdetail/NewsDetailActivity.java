package com.callatix.tieling.newsdetail;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The news detail screen: shows the item it is opened with (the row's fields, as string extras). */
public class NewsDetailActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        // Only the "title" extra is shown; when it is missing the view stays empty.
        title.setText(getIntent().getStringExtra("title"));
        setContentView(title);
    }
}
