package com.callatix.tieling.subscribe.ui;

import android.app.Activity;

/** A screen the subscription rows open; it takes the extras they put. */
public class NewSubDetailActivityK extends Activity {
}
