package com.renranex.roar.result;

import java.io.Serializable;

/**
 * 动态互动未读 (getDynamicInteractUnReadInfo).
 * Java, so that its Kotlin caller may both null-check latest and read through it where no smart
 * cast applies.
 */
public class DynamicInteractUnreadInfoListResult extends BaseResult {

    /**
     * The newest interaction, or null when there is none.
     */
    private Latest latest;

    /**
     * 未读互动总数
     */
    private long total;

    public Latest getLatest() {
        return latest;
    }

    public long getTotal() {
        return total;
    }

    public static class Latest implements Serializable {
        /**
         * 互动用户的昵称
         */
        private String nickname;

        private InteractLog interactLog;

        public String getNickname() {
            return nickname;
        }

        public InteractLog getInteractLog() {
            return interactLog;
        }
    }

    public static class InteractLog implements Serializable {
        /**
         * yyyy-MM-dd HH:mm:ss
         */
        private String time;

        /**
         * COMMENT, PRAISE or COMMENT_BACK
         */
        private String eventType;

        public String getTime() {
            return time;
        }

        public String getEventType() {
            return eventType;
        }
    }
}
