/* Stand-in for the Baidu map SDK's Polyline: a route line on the map. */
package com.baidu.mapapi.map;

public class Polyline extends Overlay {
    Polyline(PolylineOptions options) {
        super(options);
    }
}
