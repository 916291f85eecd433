package com.renranex.roar.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renranex.roar.result.BaseResult;

import java.util.List;

/**
 * A dynamic (动态) as listed by TrendsAdapter, and the reply of SocialApiRepository.getTrendDetail,
 * which also puts it at the head of the detail page's comment list.
 *
 * Java, to be a MultiItemEntity whose item type the lists can set, with the booleans read as
 * properties (trendData.praised).
 */
public class TrendData extends BaseResult implements MultiItemEntity {
    private String id;

    /**
     * The author.
     */
    private int userId;
    private String nickname;
    private String avatar;
    private int sex;

    /**
     * A negative age is not shown.
     */
    private int age;
    private String constellation;
    private boolean officialUser;

    private String content;
    private List<String> picUrls;
    private VoiceInfo voiceInfo;

    /**
     * Posting time, "yyyy-MM-dd HH:mm:ss".
     */
    private String time;

    private int praiseCnt;

    /**
     * The current user likes it.
     */
    private boolean praised;
    private int commentCnt;

    /**
     * The room the author is on a mic seat in; 0 for none.
     */
    private int chatRoomId;

    /**
     * SPY or DATING while the author plays one; anything else reads 连麦中.
     */
    private String onlineStatus;

    /**
     * The current user has already chatted the author up.
     */
    private boolean accosted;

    /**
     * Local: the adapter row type.
     */
    private transient int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getConstellation() {
        return constellation;
    }

    public boolean getOfficialUser() {
        return officialUser;
    }

    public String getContent() {
        return content;
    }

    public List<String> getPicUrls() {
        return picUrls;
    }

    public VoiceInfo getVoiceInfo() {
        return voiceInfo;
    }

    public String getTime() {
        return time;
    }

    public int getPraiseCnt() {
        return praiseCnt;
    }

    public void setPraiseCnt(int praiseCnt) {
        this.praiseCnt = praiseCnt;
    }

    public boolean getPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public int getCommentCnt() {
        return commentCnt;
    }

    public void setCommentCnt(int commentCnt) {
        this.commentCnt = commentCnt;
    }

    public int getChatRoomId() {
        return chatRoomId;
    }

    public String getOnlineStatus() {
        return onlineStatus;
    }

    public boolean getAccosted() {
        return accosted;
    }

    public void setAccosted(boolean accosted) {
        this.accosted = accosted;
    }

    /**
     * A voice clip attached to the dynamic.
     */
    public static class VoiceInfo {
        private String voiceUrl;

        /**
         * Seconds.
         */
        private int length;

        public String getVoiceUrl() {
            return voiceUrl;
        }

        public int getLength() {
            return length;
        }
    }
}
