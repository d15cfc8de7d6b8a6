/*
 * Splits one recommended-column row into three parts: the ranked columns, the ranking's phase, and
 * articles from those columns. Fields are public and some also have getters; only RecSubsBean's
 * subscribed flag has a setter.
 */
package com.callatix.tieling.bean;

import java.util.List;

/** A recommended-column row: the ranked columns, the ranking's phase and the columns' articles. */
public class RecSubColumn {
    public List<RecSubsBean> recSubs;
    public RecSubsPhaseInfoBean phaseInfo;
    public List<RecArticlesBean> recArticles;

    public static class RecSubsBean {
        public int columnID;
        public String columnName;
        public String imgUrl;
        public int fileID;
        public boolean isSubscribed;

        public int getColumnID() {
            return columnID;
        }

        public String getColumnName() {
            return columnName;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getFileID() {
            return fileID;
        }

        /**
         * Together with setIsSubscribed, lets a column's subscribed flag change in place without
         * rebuilding the row.
         */
        public boolean isIsSubscribed() {
            return isSubscribed;
        }

        public void setIsSubscribed(boolean isSubscribed) {
            this.isSubscribed = isSubscribed;
        }
    }

    /**
     * Only rankID has a getter; phaseName is read through the field.
     */
    public static class RecSubsPhaseInfoBean {
        public int rankID;
        public String phaseName;

        public int getRankID() {
            return rankID;
        }
    }

    /**
     * One article of the ranked columns; only fileID has a getter.
     */
    public static class RecArticlesBean {
        public int fileID;
        public String title;
        public String columnName;

        public int getFileID() {
            return fileID;
        }
    }
}
