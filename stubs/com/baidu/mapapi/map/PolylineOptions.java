/* Stand-in for the Baidu map SDK's PolylineOptions: the points, width, dots and textures of a line. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    public int width;
    public List<LatLng> points = new ArrayList<>();
    public boolean dotted;
    public List<BitmapDescriptor> textures = new ArrayList<>();
    public List<Integer> textureIndex = new ArrayList<>();

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    /**
     * Any list is kept here, including null or one with fewer than two points, unlike the Baidu
     * SDK, which rejects those with an IllegalArgumentException.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions dottedLine(boolean dotted) {
        this.dotted = dotted;
        return this;
    }

    public PolylineOptions customTextureList(List<BitmapDescriptor> textures) {
        this.textures = textures;
        return this;
    }

    public PolylineOptions textureIndex(List<Integer> textureIndex) {
        this.textureIndex = textureIndex;
        return this;
    }

    @Override
    Overlay create() {
        return new Polyline(this);
    }

    @Override
    public String toString() {
        return (dotted ? "dotted " : "") + "line " + points + " width " + width + " textures " + textures + " " + textureIndex;
    }
}
