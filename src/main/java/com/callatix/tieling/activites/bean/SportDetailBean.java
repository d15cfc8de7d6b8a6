package com.callatix.tieling.activites.bean;

import com.google.gson.Gson;

import java.util.List;

/** A sport's detail: its route ("lng,lat;…"), the map centre and zoom, and the key points. */
public class SportDetailBean {
    private SportInfoBean sportInfo;

    /**
     * Gson returns null for an empty string and throws on malformed JSON; callers catch
     * RuntimeException.
     */
    public static SportDetailBean objectFromData(String json) {
        return new Gson().fromJson(json, SportDetailBean.class);
    }

    public SportInfoBean getSportInfo() {
        return sportInfo;
    }

    public static class SportInfoBean {
        private String routerPaths;
        /**
         * The zoom arrives as a number, while the centre coordinates stay the strings the backend
         * sends.
         */
        private float centerZoom;
        private String centerLongitude;
        private String centerLatitude;
        private List<routerBean> routerList;

        public String getRouterPaths() {
            return routerPaths;
        }

        public float getCenterZoom() {
            return centerZoom;
        }

        public String getCenterLongitude() {
            return centerLongitude;
        }

        public String getCenterLatitude() {
            return centerLatitude;
        }

        public List<routerBean> getRouterList() {
            return routerList;
        }
    }

    /** A key point of the route: start, station or end by its place in the list. */
    public static class routerBean {
        /**
         * Field names must match the JSON keys, because Gson maps fields by name.
         */
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
