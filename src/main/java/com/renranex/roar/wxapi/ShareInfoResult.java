package com.renranex.roar.wxapi;

/**
 * What a share carries to QQ or WeChat: title, text, the page it links to, its picture (by URL or
 * as a local file) and the kind of share.
 */
public class ShareInfoResult {

    private String shareImageUrl;
    private String shareStarPicUrl;
    private String shareTargetUrl;
    /** Public as well, as the Kotlin callers set it by this name. */
    public String mShareTitle;
    private String shareMessage;
    private int roomType;
    private String loacalImagePath;
    private boolean shareLocalImg;
    private boolean shareWebUrl;
    /** QQ: 1 to a friend, 0 to QQ空间. */
    private int extraType;

    public String getShareImageUrl() {
        return shareImageUrl;
    }

    public void setShareImageUrl(String shareImageUrl) {
        this.shareImageUrl = shareImageUrl;
    }

    public String getShareStarPicUrl() {
        return shareStarPicUrl;
    }

    public void setShareStarPicUrl(String shareStarPicUrl) {
        this.shareStarPicUrl = shareStarPicUrl;
    }

    public String getShareTargetUrl() {
        return shareTargetUrl;
    }

    public void setShareTargetUrl(String shareTargetUrl) {
        this.shareTargetUrl = shareTargetUrl;
    }

    public String getmShareTitle() {
        return mShareTitle;
    }

    public void setmShareTitle(String mShareTitle) {
        this.mShareTitle = mShareTitle;
    }

    public String getShareMessage() {
        return shareMessage;
    }

    public void setShareMessage(String shareMessage) {
        this.shareMessage = shareMessage;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public String getLoacalImagePath() {
        return loacalImagePath;
    }

    public void setLoacalImagePath(String loacalImagePath) {
        this.loacalImagePath = loacalImagePath;
    }

    public boolean isShareLocalImg() {
        return shareLocalImg;
    }

    public void setShareLocalImg(boolean shareLocalImg) {
        this.shareLocalImg = shareLocalImg;
    }

    public boolean isShareWebUrl() {
        return shareWebUrl;
    }

    public void setShareWebUrl(boolean shareWebUrl) {
        this.shareWebUrl = shareWebUrl;
    }

    public int getExtraType() {
        return extraType;
    }

    public void setExtraType(int extraType) {
        this.extraType = extraType;
    }
}
