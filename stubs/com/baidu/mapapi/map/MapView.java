/*
 * Stand-in for the Baidu map SDK's MapView: a plain view holding a BaiduMap, which it reports
 * loaded once the view is laid out in a window. It draws nothing; it describes the map instead.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private Point zoomControlsPosition;
    public boolean paused;
    public boolean destroyed;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        post(map::onLoaded);
    }

    public Point getZoomControlsPosition() {
        return zoomControlsPosition;
    }

    public void setZoomControlsPosition(Point position) {
        zoomControlsPosition = position;
    }

    /**
     * Only sets a flag here, while the SDK's MapView also pauses its map rendering.
     */
    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
