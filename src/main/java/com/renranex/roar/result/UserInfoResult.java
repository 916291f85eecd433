/*
 * Holds the signed-in user's profile as Gson maps JSON onto it. Gson fills the private fields
 * directly, so most fields are read through getters only, and just a few have setters. Any field
 * without @SerializedName takes its own name as the JSON key, so names such as voice_url and
 * pic_urls must stay spelled as the keys. CacheStore saves this object with a plain Gson and reads
 * it back at start, so the same mapping serves both the server's answer and the saved copy.
 */
package com.renranex.roar.result;

import com.google.gson.annotations.SerializedName;
import com.renranex.roar.entity.Level;

import java.io.Serializable;
import java.util.List;

/**
 * The logged-in user's profile (getUserInfo, UserSession.getUserInfo()), also sent as the JSON body
 * of finishUserInfo. Java, because Kotlin callers use both its setters and getters as methods
 * (setNickname, getAddress().setCity, getFrameId, getNotifySwitchData).
 */
public class UserInfoResult extends BaseResult {

    /**
     * 0 when the JSON has no id, since Gson then leaves the int at its default.
     */
    private int id;

    private String nickname;

    private String avatar;

    /**
     * 头像, under the name the IM profile uses
     */
    private String portrait;

    /**
     * 1 男, otherwise 女
     */
    private int sex;

    /**
     * "yyyy-MM-dd"
     */
    private String birthday;

    /**
     * Returned by reference, so a caller that edits it through getAddress() changes this profile
     * in memory; the saved copy changes only when CacheStore writes the profile again.
     */
    private Address address;

    /**
     * 签名
     */
    private String sign;

    /**
     * Its JSON key is voice_url exactly, so renaming the field would stop both the server's value
     * and the saved copy from reaching it.
     */
    private String voice_url;

    /**
     * 照片墙
     */
    private List<String> pic_urls;

    /**
     * 正式照
     */
    private List<String> official_pic_urls;

    /**
     * No setter, so only parsing fills it.
     */
    private Level level;

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    @SerializedName("register_time")
    private String registerTime;

    /**
     * 陪聊 (real person) account
     */
    private boolean escort;

    /**
     * 疑似广告用户: cannot follow or chat
     */
    @SerializedName("ad_suspicious_user")
    private boolean adSuspiciousUser;

    /**
     * 实名信息. null means not verified.
     */
    @SerializedName("real_name_info")
    private RealNameInfo realNameInfo;

    /**
     * 青少年模式 set by the platform
     */
    private boolean teen_model;

    /**
     * This id and the next two have no setters, and a key missing from the JSON leaves them at 0.
     */
    @SerializedName("bubble_id")
    private int bubbleId;

    @SerializedName("frame_id")
    private int frameId;

    @SerializedName("home_float_id")
    private int homeFloatId;

    /**
     * Null when the JSON carries no finance object, so getFinance().getBalance() needs a null
     * check first.
     */
    private Finance finance;

    /**
     * Null until the server sends the switches, so callers of getNotifySwitchData() must check it
     * first.
     */
    @SerializedName("notify_switch_data")
    private NotifySwitchData notifySwitchData;

    @SerializedName("got_novice_gift")
    private boolean gotNoviceGift;

    /**
     * 资料已完善: the gender can no longer be changed
     */
    @SerializedName("has_perfected")
    private boolean hasPerfected;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPortrait() {
        return portrait;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public List<String> getPic_urls() {
        return pic_urls;
    }

    public void setPic_urls(List<String> pic_urls) {
        this.pic_urls = pic_urls;
    }

    public List<String> getOfficial_pic_urls() {
        return official_pic_urls;
    }

    public Level getLevel() {
        return level;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public boolean isEscort() {
        return escort;
    }

    /**
     * Kotlin sees this getter as the property adSuspiciousUser, because it starts with get where
     * the other boolean getters start with is.
     */
    public boolean getAdSuspiciousUser() {
        return adSuspiciousUser;
    }

    public RealNameInfo getRealNameInfo() {
        return realNameInfo;
    }

    /**
     * Kotlin sees this getter and setTeen_model as one property named isTeen_model.
     */
    public boolean isTeen_model() {
        return teen_model;
    }

    public void setTeen_model(boolean teen_model) {
        this.teen_model = teen_model;
    }

    public int getBubbleId() {
        return bubbleId;
    }

    public int getFrameId() {
        return frameId;
    }

    public int getHomeFloatId() {
        return homeFloatId;
    }

    public Finance getFinance() {
        return finance;
    }

    public NotifySwitchData getNotifySwitchData() {
        return notifySwitchData;
    }

    public boolean isGotNoviceGift() {
        return gotNoviceGift;
    }

    public boolean isHasPerfected() {
        return hasPerfected;
    }

    /**
     * Gson fills id_card from the key of the same name, and nothing here sets it.
     */
    public static class RealNameInfo implements Serializable {
        /**
         * 身份证号, used to tell whether the user is under 18
         */
        private String id_card;

        public String getId_card() {
            return id_card;
        }
    }

    public static class Finance implements Serializable {
        /**
         * 分贝余额
         */
        private long balance;

        /**
         * The balance is a whole number held as a long, and it is 0 when the key is missing.
         */
        public long getBalance() {
            return balance;
        }
    }

    /**
     * The user's switches.
     */
    public static class NotifySwitchData implements Serializable {
        /**
         * 上下划动切换房间
         */
        @SerializedName("enable_slide_switch_room")
        private boolean enableSlideSwitchRoom;

        /**
         * 房间PK
         */
        @SerializedName("room_pk")
        private boolean roomPk;

        /**
         * Both switches read false when their keys are missing, because Gson leaves the boolean
         * defaults.
         */
        public boolean isEnableSlideSwitchRoom() {
            return enableSlideSwitchRoom;
        }

        public boolean isRoomPk() {
            return roomPk;
        }
    }
}
