/*
 * Stand-in for the com.hjq.toast toast library: m.j(text) shows the text as a plain Android Toast.
 */
package com.hjq.toast;

import android.widget.Toast;

import com.callatix.tieling.ReaderApplication;

public class m {
    public static void j(CharSequence text) {
        Toast.makeText(ReaderApplication.applicationContext, text, Toast.LENGTH_SHORT).show();
    }
}
