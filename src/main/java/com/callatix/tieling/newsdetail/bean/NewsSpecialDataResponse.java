package com.callatix.tieling.newsdetail.bean;

/** A special topic's data; the rows use its column. */
public class NewsSpecialDataResponse {
    public static class ColumnEntity {
        /**
         * Gson fills these fields from the row's "column" JSON by their names.
         */
        public int columnID;
        public String columnName;
    }
}
