/* Stand-in for the Youzan mall SDK's AbsStateEvent: the page has loaded. */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsStateEvent implements Event {
    public abstract void call(Context context);
}
