package com.callatix.tieling.home.ui;

import android.app.Activity;

/** The check-in code scanner, opened from the sport map with its extras. */
public class ScanActivity extends Activity {
}
