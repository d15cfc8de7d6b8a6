/*
 * Stand-in for the Baidu location SDK's LocationClient (the location device is not rebuilt): while
 * started, it hands its registered listeners each fix a run feeds with LocationClient.feed.
 */
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static final List<LocationClient> started = new ArrayList<>();
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    public LocationClientOption option;

    public LocationClient(Context context) {
    }

    /** The device reports a fix: every started client hands it to its listeners. */
    public static void feed(BDLocation fix) {
        for (LocationClient client : new ArrayList<>(started)) {
            for (BDAbstractLocationListener listener : new ArrayList<>(client.listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only marks the client started, and fixes come just from feed. Baidu's client starts its
     * location service here.
     */
    public void start() {
        if (!started.contains(this)) started.add(this);
    }

    public boolean isStarted() {
        return started.contains(this);
    }

    public void stop() {
        started.remove(this);
    }
}
