/* Stand-in for the Youzan mall SDK's Event: a page event a browser can be subscribed to. */
package com.youzan.androidsdk.event;

public interface Event {
}
