/*
 * Stand-in for the Baidu location SDK's BDLocation: one fix as the device reports it, with the
 * SDK's mock-location fields (probability, strategy, the real fix behind a mock one).
 */
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;
    private int mockGnssProbability;
    private int mockGnssStrategy;
    private BDLocation reallLocation;

    public BDLocation() {
    }

    public BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    /** Marks this fix as mock: how likely, the strategy applied, and the real fix behind it. */
    public BDLocation mock(int probability, int strategy, BDLocation real) {
        mockGnssProbability = probability;
        mockGnssStrategy = strategy;
        reallLocation = real;
        return this;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getMockGnssProbability() {
        return mockGnssProbability;
    }

    public int getMockGnssStrategy() {
        return mockGnssStrategy;
    }

    public BDLocation getReallLocation() {
        return reallLocation;
    }
}
