/* Stand-in for the Youzan mall SDK's AbsAuthEvent: the page asks for a sign-in (needLogin: a guest one won't do). */
package com.youzan.androidsdk.event;

import android.content.Context;

public abstract class AbsAuthEvent implements Event {
    public abstract void call(Context context, boolean needLogin);
}
