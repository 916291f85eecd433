package com.renranex.roar.entity;

import java.util.List;

/**
 * A server-built notice (room socket MESSAGE_TEMPLATE, RongCloud system notices): a line of
 * styled text items, shown as feed row type 1. source tells what it is about (ENTER_ROOM, GIFT,
 * LEVEL_UP, RELATION_GIFT_RED_PACKET, EASTER_EGG, ...) and extras carries JSON for it. The feed
 * adds a welcome/thanks/receive button counting down remainTime.
 *
 * Java, as Kotlin callers write messageTemplate.gongxiFlag while Java calls isGongxiFlag().
 */
public class MessageTemplate extends RoomFeedMsg.BaseRoomMsg {
    private List<ItemsBean> items;

    private String source;

    /**
     * XXL for notices meant for the feed.
     */
    private String type;

    /**
     * JSON text, e.g. {"send": 1, "receive": 2} for GIFT or {"user_ids": [...]} for red packets.
     */
    private String extras;

    /**
     * Link of the whole row: "#user#<id>", "#room#<id>" or a web address.
     */
    private String href;

    /**
     * Local: seconds left on the row's button; 0 hides it.
     */
    private transient int remainTime;

    /**
     * Local: ids read from a GIFT notice's extras.
     */
    private transient int senderId;
    private transient int receiverId;

    /**
     * Local: the row's button was used (or is not offered).
     */
    public transient boolean gongxiFlag;

    public MessageTemplate() {
        super(1);
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public String getSource() {
        return source;
    }

    public String getType() {
        return type;
    }

    public String getExtras() {
        return extras;
    }

    public String getHref() {
        return href;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getSenderId() {
        return senderId;
    }

    public void setSenderId(int senderId) {
        this.senderId = senderId;
    }

    public int getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(int receiverId) {
        this.receiverId = receiverId;
    }

    public boolean isGongxiFlag() {
        return gongxiFlag;
    }

    public void setGongxiFlag(boolean gongxiFlag) {
        this.gongxiFlag = gongxiFlag;
    }

    /**
     * One piece of the line: text (in color, with alpha spliced in as #AARRGGBB) or an image
     * descriptor such as "#car#12", optionally linked by href.
     */
    public static class ItemsBean {
        private String text;
        private String color;

        /**
         * Two hex digits, e.g. "80".
         */
        private String alpha;
        private String href;
        private String img;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getColor() {
            return color;
        }

        public String getAlpha() {
            return alpha;
        }

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public String getImg() {
            return img;
        }
    }
}
