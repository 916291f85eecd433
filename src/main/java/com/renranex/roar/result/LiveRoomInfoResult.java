package com.renranex.roar.result;

import com.google.gson.annotations.SerializedName;
import com.renranex.roar.entity.Message;

import java.io.Serializable;
import java.util.List;

/**
 * 房间信息 (roomInfo, openRoom, getRoomInfo). It travels in intents as a Serializable extra, so
 * every nested type, Message.GameData included, must be Serializable too.
 * Java, because most callers are Java and spell Java accessors (getmLevelTitle, isOwn_mute, the
 * enable_guest field).
 */
public class LiveRoomInfoResult extends BaseResult {

    /**
     * 房间id
     */
    private int id;

    private String title;

    private String cover;

    /**
     * 是否在直播中
     */
    private boolean live;

    private Owner owner;

    private int room_type;

    private RoomBg room_bg;

    /**
     * 玩法. The same key that modifying a room sends back (RoomInfoBean.mode_data).
     */
    @SerializedName("mode_data")
    private ModeData modeData;

    /**
     * 房间所属公会, or null.
     */
    private FamilyInfo family_info;

    private TopicData topicData;

    /**
     * 麦位
     */
    private List<AdditionalProp> seat_list;

    /**
     * The running game, or null. The client also sets it itself when a game starts or ends.
     */
    private RoomGameData roomGameData;

    /**
     * 房间等级称号, indexed by room level. Callers replace entries in place.
     */
    @SerializedName("level_title")
    private List<String> mLevelTitle;

    /**
     * Stamp of the seat list; an equal stamp means the seats have not changed.
     */
    private long fingerTime;

    /**
     * 团战开关
     */
    private boolean teamFightShowSwitch;

    /**
     * 房间公告, 入场宣言 and 房间标签, which the room-info editor shows and sends back.
     */
    private String notice;

    private String welcome_msg;

    private String tag;

    /**
     * Users in the room now, named as the room cards name it (RoomData).
     */
    private int visiter_count;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Kotlin callers write both result.live and result.isLive, so both accessors exist.
     */
    public boolean getLive() {
        return live;
    }

    public boolean isLive() {
        return live;
    }

    public Owner getOwner() {
        return owner;
    }

    public int getRoom_type() {
        return room_type;
    }

    public RoomBg getRoom_bg() {
        return room_bg;
    }

    public ModeData getModeData() {
        return modeData;
    }

    public FamilyInfo getFamily_info() {
        return family_info;
    }

    public TopicData getTopicData() {
        return topicData;
    }

    public List<AdditionalProp> getSeat_list() {
        return seat_list;
    }

    public RoomGameData getRoomGameData() {
        return roomGameData;
    }

    public void setRoomGameData(RoomGameData roomGameData) {
        this.roomGameData = roomGameData;
    }

    public List<String> getmLevelTitle() {
        return mLevelTitle;
    }

    public long getFingerTime() {
        return fingerTime;
    }

    public boolean isTeamFightShowSwitch() {
        return teamFightShowSwitch;
    }

    public String getNotice() {
        return notice;
    }

    public String getWelcome_msg() {
        return welcome_msg;
    }

    public String getTag() {
        return tag;
    }

    public int getVisiter_count() {
        return visiter_count;
    }

    /**
     * 房主
     */
    public static class Owner implements Serializable {
        private int id;

        public int getId() {
            return id;
        }
    }

    /**
     * 房间背景
     */
    public static class RoomBg implements Serializable {
        /**
         * 大图url
         */
        private String big;

        public String getBig() {
            return big;
        }
    }

    /**
     * 玩法
     */
    public static class ModeData implements Serializable {
        /**
         * 房间模式: DEFAULT or DIAN_TAI (电台); absent means DEFAULT. A public field like
         * enable_guest; RoomManager.checkRoomMode reads it.
         */
        public String mode;

        /**
         * 是否开放嘉宾位. A public field, as its caller reads it.
         */
        public boolean enable_guest;
    }

    public static class FamilyInfo implements Serializable {
        private int id;

        /**
         * 0 lets the room switch 交友模式 on and off.
         */
        private int type;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * 房间话题
     */
    public static class TopicData implements Serializable {
        private String topic;

        public String getTopic() {
            return topic;
        }
    }

    /**
     * 房间游戏
     */
    public static class RoomGameData implements Serializable {
        /**
         * SPY, PK or TEAM_FIGHT
         */
        private String game_type;

        private TeamFightData data;

        public String getGame_type() {
            return game_type;
        }

        public void setGame_type(String game_type) {
            this.game_type = game_type;
        }

        public TeamFightData getData() {
            return data;
        }
    }

    /**
     * 团战
     */
    public static class TeamFightData implements Serializable {
        /**
         * 1 进行中, 2 结束（惩罚阶段）
         */
        private int status;

        /**
         * 上麦申请数
         */
        private int waitUserCnt;

        /**
         * 剩余时间，毫秒
         */
        private long left_time;

        private Team redTeam;

        private Team blueTeam;

        private Mvp mvp;

        public int getStatus() {
            return status;
        }

        public int getWaitUserCnt() {
            return waitUserCnt;
        }

        public long getLeft_time() {
            return left_time;
        }

        public Team getRedTeam() {
            return redTeam;
        }

        public Team getBlueTeam() {
            return blueTeam;
        }

        public Mvp getMvp() {
            return mvp;
        }
    }

    /**
     * 团战一方
     */
    public static class Team implements Serializable {
        /**
         * 积分. Score changes pushed during the fight overwrite it.
         */
        private int score;

        /**
         * 武器等级
         */
        private int armLevel;

        /**
         * 距下一等级还差的积分
         */
        private int distance;

        /**
         * 每一等级的积分跨度
         */
        private int level_interval;

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getArmLevel() {
            return armLevel;
        }

        public void setArmLevel(int armLevel) {
            this.armLevel = armLevel;
        }

        public int getDistance() {
            return distance;
        }

        public int getLevel_interval() {
            return level_interval;
        }
    }

    public static class Mvp implements Serializable {
        private int userId;

        public int getUserId() {
            return userId;
        }
    }

    /**
     * 喇叭配置 (RoomPollResult.hornData)
     */
    public static class HornConfigData implements Serializable {
        private SmallHornData smallHorn;

        private BigHornData bigHorn;

        public SmallHornData getSmallHorn() {
            return smallHorn;
        }

        public BigHornData getBigHorn() {
            return bigHorn;
        }
    }

    /**
     * 小喇叭 and 大喇叭 alike: whether it may be sent, its price and free count.
     */
    public static class HornData implements Serializable {
        private boolean enable;

        /**
         * 价格，钻石
         */
        private long cost;

        private String description;

        /**
         * 剩余免费条数
         */
        private int remainCount;

        /**
         * 折后价格，分贝
         */
        private long discountPrice;

        public boolean getEnable() {
            return enable;
        }

        public long getCost() {
            return cost;
        }

        public String getDescription() {
            return description;
        }

        public int getRemainCount() {
            return remainCount;
        }

        public long getDiscountPrice() {
            return discountPrice;
        }
    }

    /**
     * 小喇叭
     */
    public static class SmallHornData extends HornData {
    }

    /**
     * 大喇叭
     */
    public static class BigHornData extends HornData {
    }

    /**
     * 麦位
     */
    public static class AdditionalProp implements Serializable {
        /**
         * NONE, LOCK or OCCUPIED
         */
        private String status;

        /**
         * HOST or DEFAULT
         */
        private String type;

        /**
         * 麦位号
         */
        private int no;

        private SeatSetting setting;

        /**
         * 麦上用户, or null on an empty seat.
         */
        private ChatInfo chat_info;

        /**
         * 魔法特效, or null.
         */
        private MagicAffectStatus magic_affect_status;

        private int pk_hat;

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public int getNo() {
            return no;
        }

        public SeatSetting getSetting() {
            return setting;
        }

        public ChatInfo getChat_info() {
            return chat_info;
        }

        public MagicAffectStatus getMagic_affect_status() {
            return magic_affect_status;
        }

        public int getPk_hat() {
            return pk_hat;
        }

        public static class SeatSetting implements Serializable {
            /**
             * 麦位被禁麦
             */
            private boolean mute;

            public boolean isMute() {
                return mute;
            }
        }

        public static class ChatInfo implements Serializable {
            private int user_id;

            /**
             * 头像框id
             */
            private int frame_id;

            private String avatar;

            private String nickname;

            /**
             * 麦上收到的礼物值
             */
            private long coins;

            /**
             * 用户自己闭麦
             */
            private boolean own_mute;

            private Message.GameData game_data;

            /**
             * 1 男, 2 女
             */
            private int sex;

            public int getUser_id() {
                return user_id;
            }

            public int getFrame_id() {
                return frame_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public long getCoins() {
                return coins;
            }

            public boolean isOwn_mute() {
                return own_mute;
            }

            public Message.GameData getGame_data() {
                return game_data;
            }

            public int getSex() {
                return sex;
            }
        }

        public static class MagicAffectStatus implements Serializable {
            private String magic_affect_url;

            /**
             * 剩余时长
             */
            private int duration;

            public String getMagic_affect_url() {
                return magic_affect_url;
            }

            public int getDuration() {
                return duration;
            }
        }

        /**
         * 团战上麦时选的阵营. Seats 1 to 4 are RED, the others BLUE.
         */
        public enum GroupBattleSide {
            RED,
            BLUE
        }
    }
}
