package com.callatix.tieling.newsdetail;

import android.app.Activity;

/** A screen the subscription rows open; it takes the extras they put. */
public class NewsSpecialActivity extends Activity {
}
