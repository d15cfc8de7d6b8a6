/* Stand-in for the Baidu map SDK's Overlay: a shape on the map, kept with the options it came from. */
package com.baidu.mapapi.map;

public class Overlay {
    public final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    @Override
    public String toString() {
        return options.toString();
    }
}
