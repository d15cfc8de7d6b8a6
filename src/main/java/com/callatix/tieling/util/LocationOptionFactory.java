package com.callatix.tieling.util;

import com.baidu.location.LocationClientOption;
import com.callatix.tieling.ReaderApplication;

/** The location options of the sport map: GPS on, Baidu coordinates, a fix every second. */
public class LocationOptionFactory {

    /** The options are the same for every app setting, so the app is not kept. */
    public LocationOptionFactory(ReaderApplication app) {
    }

    public LocationClientOption build() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is Baidu latitude and longitude. Points go onto a Baidu map as they are.
        option.setCoorType("bd09ll");
        // The span is in milliseconds. Below 1000, the Baidu SDK makes a single fix instead of
        // repeating.
        option.setScanSpan(1000);
        return option;
    }
}
