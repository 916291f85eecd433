package com.renranex.roar.entity;

import java.util.List;

/**
 * The room's public-screen feed (公屏): BaseRoomMsg is one row, whose disType picks the row layout
 * in RoomMsgAdapter (0 chat, 1 MessageTemplate, 3 hand success, 4 follow prompt, 5 love match,
 * 6 spacer, 7 relation invite, 8 entered through "find user", 9 entered because of you). The
 * other row types are in Message.
 *
 * Java, as the callers treat these as Java beans: Kotlin reads msg.data while Java calls
 * getData(), and Java reads UserInfo's fields directly.
 */
public class RoomFeedMsg {

    /**
     * One feed row. A plain BaseRoomMsg(6) is the spacer the feed adds after every message.
     */
    public static class BaseRoomMsg {
        private transient int disType;

        public BaseRoomMsg() {
        }

        public BaseRoomMsg(int disType) {
            this.disType = disType;
        }

        public int getDisType() {
            return disType;
        }

        public void setDisType(int disType) {
            this.disType = disType;
        }
    }

    /**
     * A chat line (room.msg.rc, room.msg.system, ...), also built locally for seat emojis.
     */
    public static class ReceiveMsg extends BaseRoomMsg {
        /**
         * room.msg.system shows the content as a system line without sender.
         */
        private String action;

        private Data data = new Data();

        public ReceiveMsg() {
            super(0);
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public Data getData() {
            return data;
        }

        public static class Data {
            private String content;

            /**
             * Text colour, e.g. "#FFDA1F"; empty for white.
             */
            private String contentColor;

            private From from;

            /**
             * The mentioned user(s); null when nobody is mentioned.
             */
            private To to;

            /**
             * Local: length of the leading mention block drawn in yellow.
             */
            private transient int spanEnd;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContentColor() {
                return contentColor;
            }

            public From getFrom() {
                return from;
            }

            public void setFrom(From from) {
                this.from = from;
            }

            public To getTo() {
                return to;
            }

            public int getSpanEnd() {
                return spanEnd;
            }

            public void setSpanEnd(int spanEnd) {
                this.spanEnd = spanEnd;
            }
        }
    }

    /**
     * The sender of a feed line, with what the level tags show. The user lists also fill one to
     * draw the same tags.
     */
    public static class From {
        private int id;
        private String nickname;
        private String avatar;

        /**
         * Place in the room's rank; 1 draws the text yellow.
         */
        private int rank;

        /**
         * Speech bubble tool id; 0 for none.
         */
        private int bubbleId;

        private boolean is_admin;
        private boolean is_owner;

        /**
         * User level.
         */
        private int level;
        private int room_level;

        /**
         * 靓号; 0 for none.
         */
        private int cuteId;

        private int vip_card_id;
        private boolean own_week_card;
        private String nobility_icon_url;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getRank() {
            return rank;
        }

        public int getBubbleId() {
            return bubbleId;
        }

        public boolean isIs_admin() {
            return is_admin;
        }

        public void setIs_admin(boolean is_admin) {
            this.is_admin = is_admin;
        }

        public boolean isIs_owner() {
            return is_owner;
        }

        public void setIs_owner(boolean is_owner) {
            this.is_owner = is_owner;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getRoom_level() {
            return room_level;
        }

        public void setRoom_level(int room_level) {
            this.room_level = room_level;
        }

        public int getCuteId() {
            return cuteId;
        }

        public void setCuteId(int cuteId) {
            this.cuteId = cuteId;
        }

        public int getVip_card_id() {
            return vip_card_id;
        }

        public void setVip_card_id(int vip_card_id) {
            this.vip_card_id = vip_card_id;
        }

        public boolean isOwn_week_card() {
            return own_week_card;
        }

        public void setOwn_week_card(boolean own_week_card) {
            this.own_week_card = own_week_card;
        }

        public String getNobility_icon_url() {
            return nobility_icon_url;
        }

        public void setNobility_icon_url(String nobility_icon_url) {
            this.nobility_icon_url = nobility_icon_url;
        }
    }

    /**
     * The user a line or notice is addressed to. The setters serve callers that build one for
     * LiveRoomMsgListViewModel.sendCongratulationMsg.
     */
    public static class To {
        private int userId;
        private String nickname;
        private int sex;

        /**
         * Every user mentioned in the line.
         */
        private List<UserInfo> all_at_users;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getSex() {
            return sex;
        }

        public List<UserInfo> getAll_at_users() {
            return all_at_users;
        }
    }

    /**
     * One mentioned user; RoomMsgAdapter reads the fields directly.
     */
    public static class UserInfo {
        public int id;
        public String nickname;
    }
}
