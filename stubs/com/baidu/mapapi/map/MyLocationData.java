/* Stand-in for the Baidu map SDK's MyLocationData: where the blue dot stands and points. */
package com.baidu.mapapi.map;

public class MyLocationData {
    public double latitude;
    public double longitude;
    public float accuracy;
    public float direction;

    public static class Builder {
        private final MyLocationData d = new MyLocationData();

        public Builder latitude(double latitude) {
            d.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            d.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            d.accuracy = accuracy;
            return this;
        }

        public Builder direction(float direction) {
            d.direction = direction;
            return this;
        }

        public MyLocationData build() {
            return d;
        }
    }

    @Override
    public String toString() {
        return "me at " + latitude + "," + longitude + " facing " + direction + " within " + accuracy + "m";
    }
}
