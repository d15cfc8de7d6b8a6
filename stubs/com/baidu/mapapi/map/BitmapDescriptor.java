/* Stand-in for the Baidu map SDK's BitmapDescriptor: names the image an overlay is drawn with. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    public final String source;
    public boolean recycled;

    BitmapDescriptor(String source) {
        this.source = source;
    }

    public void recycle() {
        recycled = true;
    }

    @Override
    public String toString() {
        return source;
    }
}
