/* Stand-in for the Baidu map SDK's UiSettings: the map's own controls. */
package com.baidu.mapapi.map;

public class UiSettings {
    public boolean compassEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
