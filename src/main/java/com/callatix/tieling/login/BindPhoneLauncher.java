package com.callatix.tieling.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the login / bind-phone screen with the given extras; with "needForResult" set it opens it
 * for a result, with the request code given in "needForResult_FLAG".
 */
public class BindPhoneLauncher {

    public BindPhoneLauncher(Activity activity, Context context, Bundle extras) {
        this(activity, context, extras, false);
    }

    /** bindPhone: open the screen at its bind-phone step rather than at login. */
    public BindPhoneLauncher(Activity activity, Context context, Bundle extras, boolean bindPhone) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Put after the extras, so it overrides any "bindPhone" they carry.
        intent.putExtra("bindPhone", bindPhone);
        // A result needs an activity; without one, "needForResult" is ignored.
        if (activity != null && extras != null && extras.getBoolean("needForResult")) {
            activity.startActivityForResult(intent, extras.getInt("needForResult_FLAG"));
        } else if (activity != null) {
            activity.startActivity(intent);
        } else {
            // A non-activity context can only start an activity in a new task.
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
