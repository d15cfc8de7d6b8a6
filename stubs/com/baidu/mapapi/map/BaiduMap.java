/*
 * Stand-in for the Baidu map SDK's BaiduMap (the map renderer is not rebuilt): keeps the overlays,
 * camera, location layer and callbacks it is given so a run can read them; its MapView tells it
 * when the map has loaded.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapRenderCallback {
        void onMapRenderFinished();
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    public final List<Overlay> overlays = new ArrayList<>();
    public MapStatus status = new MapStatus(null, 12);
    public boolean myLocationEnabled;
    public MyLocationData myLocationData;
    public MyLocationConfiguration myLocationConfiguration;
    public OnPolylineClickListener polylineClickListener;
    private final UiSettings uiSettings = new UiSettings();
    private OnMapLoadedCallback loadedCallback;
    private OnMapRenderCallback renderCallback;
    private boolean loaded;

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    /** Moves the camera to the status's target; a zoom of 0 keeps the current zoom. */
    public void animateMapStatus(MapStatusUpdate update) {
        MapStatus to = update.status;
        // Jumps to the new camera at once, while the SDK's BaiduMap moves the camera over an
        // animation.
        status = new MapStatus(to.target != null ? to.target : status.target, to.zoom > 0 ? to.zoom : status.zoom);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded && callback != null) callback.onMapLoaded();
    }

    public void setOnMapRenderCallbadk(OnMapRenderCallback callback) {
        renderCallback = callback;
    }

    /** The MapView has laid the map out: it is loaded, then rendered. */
    void onLoaded() {
        if (loaded) return;
        loaded = true;
        if (loadedCallback != null) loadedCallback.onMapLoaded();
        if (renderCallback != null) renderCallback.onMapRenderFinished();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("map: ").append(status);
        if (myLocationEnabled && myLocationData != null) sb.append("; ").append(myLocationData);
        for (Overlay overlay : overlays) sb.append("; ").append(overlay);
        return sb.toString();
    }
}
