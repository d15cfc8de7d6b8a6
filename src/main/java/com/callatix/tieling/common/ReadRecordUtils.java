/*
 * Records each read item as a boolean key in the "read_record" preferences, named by the id's
 * text; the checks test only whether that key exists.
 */
package com.callatix.tieling.common;

import android.content.Context;
import android.content.SharedPreferences;

/** The news items read on this device, kept by id. */
public class ReadRecordUtils {
    private static SharedPreferences records(Context context) {
        return context.getSharedPreferences("read_record", Context.MODE_PRIVATE);
    }

    public static boolean isRead(Context context, int id) {
        return records(context).contains("" + id);
    }

    /**
     * Takes the id as text and tests the same key the int methods write, "42" for 42; the result
     * is true when it is not recorded yet.
     */
    public static boolean needRecord(Context context, String id) {
        return !records(context).contains(id);
    }

    public static void addRecord(Context context, int id) {
        // apply writes to disk in the background, but the in-memory preferences hold the key at
        // once, so isRead returns true right after this call.
        records(context).edit().putBoolean("" + id, true).apply();
    }
}
