/* Stand-in for the Baidu map SDK's MyLocationConfiguration: how the blue dot is drawn. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public LocationMode mode;
    public boolean enableDirection;
    public BitmapDescriptor arrow;
    public float arrowSize = 1f;
    public boolean animation;
    public boolean markerRotation = true;

    public static class Builder {
        private final MyLocationConfiguration c = new MyLocationConfiguration();

        public Builder(LocationMode mode, boolean enableDirection) {
            c.mode = mode;
            c.enableDirection = enableDirection;
        }

        public Builder setArrow(BitmapDescriptor arrow) {
            c.arrow = arrow;
            return this;
        }

        public Builder setArrowSize(float arrowSize) {
            c.arrowSize = arrowSize;
            return this;
        }

        public Builder setAnimation(boolean animation) {
            c.animation = animation;
            return this;
        }

        public Builder setMarkerRotation(boolean markerRotation) {
            c.markerRotation = markerRotation;
            return this;
        }

        public MyLocationConfiguration build() {
            return c;
        }
    }
}
