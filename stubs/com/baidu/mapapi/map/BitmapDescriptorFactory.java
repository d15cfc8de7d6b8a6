/* Stand-in for the Baidu map SDK's BitmapDescriptorFactory: images from an asset or a drawable. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromAsset(String name) {
        return new BitmapDescriptor("asset:" + name);
    }

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor("res:0x" + Integer.toHexString(resId));
    }
}
