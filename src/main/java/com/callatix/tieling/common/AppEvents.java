package com.callatix.tieling.common;

/** The events the app's screens post to each other on EventBus. */
public class AppEvents {

    /** A sport's check-in status changed ("1" started, "2" done, "isComplete" when scanned). */
    public static class SportStatusEvent {
        /**
         * Status is text, so compare it with equals, not ==.
         */
        public final String status;
        public final String sportId;
        public final String message;

        public SportStatusEvent(String status, String sportId, String message) {
            this.status = status;
            this.sportId = sportId;
            this.message = message;
        }
    }

    /** A column was subscribed ("1") or unsubscribed ("0"). */
    public static class SubscribeStateEvent {
        public final String type;
        /**
         * type holds "1" or "0" as text.
         */
        public final boolean changed;

        public SubscribeStateEvent(String type, boolean changed) {
            this.type = type;
            this.changed = changed;
        }
    }

    /** A column's follow state changed on the server. */
    public static class ColumnFollowEvent {
        /**
         * The fields are final: an event is built once and read unchanged by every subscriber.
         */
        public final boolean success;
        public final String cid;
        public final String type;

        public ColumnFollowEvent(boolean success, String cid, String type) {
            this.success = success;
            this.cid = cid;
            this.type = type;
        }
    }
}
