/* Stand-in for the Youzan mall SDK's AbsChooserEvent: the page wants a file chosen by the intent, answered for the request code. */
package com.youzan.androidsdk.event;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public abstract class AbsChooserEvent implements Event {
    public abstract void call(Context context, Intent intent, int requestCode) throws ActivityNotFoundException;
}
