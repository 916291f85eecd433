package com.renranex.roar.entity;

import com.google.gson.annotations.SerializedName;
import com.renranex.roar.result.BaseResult;
import com.renranex.roar.result.LiveRoomInfoResult;
import com.renranex.roar.result.RelationshipResult;
import com.renranex.roar.result.RoomPKInfoResult;
import com.renranex.roar.result.SimpleUserResult;

import java.io.Serializable;
import java.util.List;

/**
 * The messages of the room and user sockets ({"action": ..., "data": {...}}), posted through
 * ObserverCenter, and a few built locally. Most expose their payload as mData (read as
 * getmData() from Java and .mData from Kotlin), some as data, as their callers spell it. The
 * public-screen rows among them extend RoomFeedMsg.BaseRoomMsg. Types the callers only pass on
 * whole carry no fields yet.
 *
 * Java, as Kotlin callers call getmData()/setmData() as methods and also read .mData.
 */
public class Message {

    /**
     * A socket message whose payload is read as mData.
     */
    public static class SocketMsg<T> {
        private String action;

        @SerializedName("data")
        public T mData;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public T getmData() {
            return mData;
        }

        public void setmData(T mData) {
            this.mData = mData;
        }
    }

    /**
     * A socket message whose payload is read as data.
     */
    public static class DataMsg<T> {
        private T data;

        public T getData() {
            return data;
        }
    }

    // ---- public-screen rows ----

    /**
     * The prompt to follow the room (row type 4).
     */
    public static class AddFollowRoomMsg extends RoomFeedMsg.BaseRoomMsg {
        private Data data;

        /**
         * Local: the room is followed already, so no button is shown.
         */
        private transient boolean followFlag;

        public AddFollowRoomMsg() {
            super(4);
        }

        public Data getData() {
            return data;
        }

        public boolean isFollowFlag() {
            return followFlag;
        }

        public void setFollowFlag(boolean followFlag) {
            this.followFlag = followFlag;
        }

        public static class Data {
            /**
             * The room owner asking.
             */
            private RoomFeedMsg.From from;

            public RoomFeedMsg.From getFrom() {
                return from;
            }
        }
    }

    /**
     * Two users matched in dating mode (row type 3).
     */
    public static class HandSuccessMsg extends RoomFeedMsg.BaseRoomMsg {
        private Data data;

        public HandSuccessMsg() {
            super(3);
        }

        public Data getData() {
            return data;
        }

        public static class Data {
            private SimpleUser userInfo1;
            private SimpleUser userInfo2;
            private Effect effect;

            public SimpleUser getUserInfo1() {
                return userInfo1;
            }

            public SimpleUser getUserInfo2() {
                return userInfo2;
            }

            public Effect getEffect() {
                return effect;
            }
        }

        public static class Effect {
            /**
             * Background image of the row; null keeps the default.
             */
            private String msgBgUrl;

            public String getMsgBgUrl() {
                return msgBgUrl;
            }
        }
    }

    /**
     * A love-match (恋爱匹配) result: from found to (row type 5).
     */
    public static class LoveMatchResult extends RoomFeedMsg.BaseRoomMsg {
        @SerializedName("data")
        public Data mData;

        public LoveMatchResult() {
            super(5);
        }

        public Data getmData() {
            return mData;
        }

        public static class Data {
            private RoomFeedMsg.To from;
            private RoomFeedMsg.To to;

            public RoomFeedMsg.To getFrom() {
                return from;
            }

            public RoomFeedMsg.To getTo() {
                return to;
            }
        }
    }

    /**
     * A CP or 密友 relation was formed with a gift (row type 7).
     */
    public static class RelationInvite extends RoomFeedMsg.BaseRoomMsg {
        private RelationshipResult data;

        public RelationInvite() {
            super(7);
        }

        public RelationshipResult getData() {
            return data;
        }
    }

    /**
     * Someone entered the room through "find user" (快乐邂逅) (row type 8).
     */
    public static class EnterRoomByFindUser extends RoomFeedMsg.BaseRoomMsg {
        @SerializedName("data")
        public Data mData;

        public EnterRoomByFindUser() {
            super(8);
        }

        public Data getmData() {
            return mData;
        }

        public static class Data {
            private RoomFeedMsg.From from;

            /**
             * Label of the say-hi button.
             */
            private String easter_egg_name;

            public RoomFeedMsg.From getFrom() {
                return from;
            }

            public String getEaster_egg_name() {
                return easter_egg_name;
            }
        }
    }

    /**
     * Someone entered the room because of the current user (row type 9).
     */
    public static class EnterRoomByYou extends RoomFeedMsg.BaseRoomMsg {
        @SerializedName("data")
        public Data mData;

        public EnterRoomByYou() {
            super(9);
        }

        public Data getmData() {
            return mData;
        }

        public static class Data {
            private RoomFeedMsg.To to;
            private String text;

            /**
             * Label of the say-hi button.
             */
            private String easter_egg_name;

            public RoomFeedMsg.To getTo() {
                return to;
            }

            public String getText() {
                return text;
            }

            public String getEaster_egg_name() {
                return easter_egg_name;
            }
        }
    }

    // ---- room ----

    /**
     * The current user was kicked out of the room.
     */
    public static class FuckOff extends SocketMsg<FuckOff.Data> {
        public static class Data {
            /**
             * How long the ban lasts.
             */
            private long expires;

            public long getExpires() {
                return expires;
            }
        }
    }

    /**
     * The room is closed by an admin for a while.
     */
    public static class CloseRoomMsg extends DataMsg<CloseRoomMsg.Data> {
        public static class Data {
            private int minutes;
            private String reason;

            public int getMinutes() {
                return minutes;
            }

            public String getReason() {
                return reason;
            }
        }
    }

    /**
     * The room got a password (locked); the new password is kept for later calls.
     */
    public static class RoomLockedNotify extends SocketMsg<RoomLockedNotify.Data> {
        public static class Data {
            private String password;

            public String getPassword() {
                return password;
            }
        }
    }

    /**
     * An invitation to take a mic seat.
     */
    public static class RoomInvite extends SocketMsg<Object> {
    }

    /**
     * A seat operation (room.take_down, room.kick, room.un_kick, ...).
     */
    public static class RoomSeatOperNotify extends SocketMsg<RoomSeatOperNotify.Data> {
        public static class Data {
            private int user_id;
            private int seat_no;

            /**
             * How long a kick from the seats lasts.
             */
            private long expires;

            public int getUser_id() {
                return user_id;
            }

            public int getSeat_no() {
                return seat_no;
            }

            public long getExpires() {
                return expires;
            }
        }
    }

    /**
     * A seat was muted or unmuted by its setting (room.seat_mute, room.seat_unmute).
     */
    public static class SeatMuteOperNotify extends SocketMsg<SeatMuteOperNotify.Data> {
        public static class Data {
            private String seat_no;

            public String getSeat_no() {
                return seat_no;
            }
        }
    }

    /**
     * The local user muted or unmuted themselves (room.own_mute, room.own_un_mute); built by the
     * mic seat list.
     */
    public static class RoomOwnMuteNotify extends SocketMsg<RoomOwnMuteNotify.Data> {
        public static class Data {
            private int userid;
            private int seat_no;

            public int getUserid() {
                return userid;
            }

            public void setUserid(int userid) {
                this.userid = userid;
            }

            public int getSeat_no() {
                return seat_no;
            }

            public void setSeat_no(int seat_no) {
                this.seat_no = seat_no;
            }
        }
    }

    /**
     * An emoji played on a seat; its text also goes to the feed.
     */
    public static class ChatRoomSeatFace extends SocketMsg<ChatRoomSeatFace.Data> {
        public static class Data {
            private String seat_no;

            /**
             * 猜拳, 摇骰子 and 麦位机 show their result late.
             */
            private String emoji_name;

            /**
             * Which result frame a game emoji ends on.
             */
            private int status_index;

            private String content;
            private RoomFeedMsg.From from;

            public String getSeat_no() {
                return seat_no;
            }

            public String getEmoji_name() {
                return emoji_name;
            }

            public int getStatus_index() {
                return status_index;
            }

            public String getContent() {
                return content;
            }

            public RoomFeedMsg.From getFrom() {
                return from;
            }
        }
    }

    /**
     * A user's gift total on the seats changed.
     */
    public static class SndGiftUserTotalChange extends SocketMsg<SndGiftUserTotalChange.Data> {
        public static class Data {
            private int user_id;
            private int total;

            public int getUser_id() {
                return user_id;
            }

            public int getTotal() {
                return total;
            }
        }
    }

    /**
     * The title of a room level changed.
     */
    public static class LevelTitleChangeNotify extends SocketMsg<LevelTitleChangeNotify.Data> {
        public static class Data {
            private int level;
            private String title;

            public int getLevel() {
                return level;
            }

            public String getTitle() {
                return title;
            }
        }
    }

    /**
     * A gift was sent in the room; shown as a gift stripe.
     */
    public static class SendGiftModel extends DataMsg<SendGiftModel.Data> {
        /**
         * gift.notify, or lucky_bag_gift.notify for a gift out of a lucky bag.
         */
        private String action;

        public String getAction() {
            return action;
        }

        public static class Data {
            /**
             * SEAT_ALL_USER when sent to everyone on the seats.
             */
            private String target;
            private SimpleUser from;
            private SimpleUser to;
            private Gift gift;
            private int count;

            public String getTarget() {
                return target;
            }

            public SimpleUser getFrom() {
                return from;
            }

            public SimpleUser getTo() {
                return to;
            }

            public Gift getGift() {
                return gift;
            }

            public int getCount() {
                return count;
            }
        }

        public static class Gift {
            private int id;
            private String picUrl;

            public int getId() {
                return id;
            }

            public String getPicUrl() {
                return picUrl;
            }
        }
    }

    /**
     * A gift animation waiting to play; the queue plays the dearer ones first.
     */
    public static class GiftSvgaData {
        private int typeCoins;

        public int getTypeCoins() {
            return typeCoins;
        }
    }

    /**
     * A mount effect to play on the seats of the users who just took them.
     */
    public static class PlayMicSvg extends SocketMsg<PlayMicSvg.Data> {
        public static class Data {
            private List<Integer> userIds;
            private String svga_url;

            public List<Integer> getUserIds() {
                return userIds;
            }

            public String getSvga_url() {
                return svga_url;
            }
        }
    }

    /**
     * A magic effect was put on a seated user.
     */
    public static class UserApplyMagic extends SocketMsg<UserApplyMagic.Data> {
        public static class Data {
            private int user_id;
            private String magic_affect_url;
            private int duration;

            public int getUser_id() {
                return user_id;
            }

            public String getMagic_affect_url() {
                return magic_affect_url;
            }

            /**
             * Seconds the magic lasts, as in the seats' MagicAffectStatus.
             */
            public int getDuration() {
                return duration;
            }
        }
    }

    /**
     * A magic effect on a seated user was dispelled.
     */
    public static class UserDispelMagic extends SocketMsg<UserDispelMagic.Data> {
        public static class Data {
            private int user_id;

            public int getUser_id() {
                return user_id;
            }
        }
    }

    /**
     * A seat's game state (dating, spy, team fight), carried by LiveRoomInfoResult's seats, so it
     * is Serializable throughout.
     */
    public static class GameData implements Serializable {
        /**
         * DATING, SPY or TEAM_FIGHT.
         */
        private String game_type;
        private Data data;

        public String getGame_type() {
            return game_type;
        }

        public Data getData() {
            return data;
        }

        public static class Data implements Serializable {
            /**
             * Dating: the user's heart total.
             */
            private int total;

            /**
             * Dating: the hat the user wears.
             */
            private Hat hat;

            /**
             * Dating stage 2 (choosing) and 3 (publishing); null outside it.
             */
            private Stage2Data stage_2_data;
            private Stage3Data stage_3_data;

            /**
             * Spy: the user leads the game.
             */
            private boolean game_master;

            /**
             * Team fight: 1 injured, 2 dead.
             */
            private int user_game_status;

            /**
             * Team fight: seconds left of the injury.
             */
            private int injury_left_time;

            /**
             * Team fight: the user's score.
             */
            private int score;

            /**
             * Team fight: whether the user is the fight's MVP.
             */
            private boolean mvp;

            /**
             * Team fight: the user's seat number in the fight, 1 to 4 red and the others blue.
             */
            private int team_fight_seat_no;

            public int getTotal() {
                return total;
            }

            public Hat getHat() {
                return hat;
            }

            public Stage2Data getStage_2_data() {
                return stage_2_data;
            }

            public Stage3Data getStage_3_data() {
                return stage_3_data;
            }

            public boolean isGame_master() {
                return game_master;
            }

            public int getUser_game_status() {
                return user_game_status;
            }

            public int getInjury_left_time() {
                return injury_left_time;
            }

            public int getScore() {
                return score;
            }

            public boolean isMvp() {
                return mvp;
            }

            public int getTeam_fight_seat_no() {
                return team_fight_seat_no;
            }
        }

        public static class Hat implements Serializable {
            /**
             * 0 for none.
             */
            private int level;
            private String iconMan;
            private String iconWoman;

            public int getLevel() {
                return level;
            }

            public String getIconMan() {
                return iconMan;
            }

            public String getIconWoman() {
                return iconWoman;
            }
        }

        public static class Stage2Data implements Serializable {
            /**
             * The user has chosen.
             */
            private boolean choose_ok;
            private SimpleUserResult choose_user;

            public boolean isChoose_ok() {
                return choose_ok;
            }

            public SimpleUserResult getChoose_user() {
                return choose_user;
            }
        }

        public static class Stage3Data implements Serializable {
            /**
             * The host has published the user's choice.
             */
            private boolean publish_ok;
            private SimpleUserResult choose_user;

            public boolean isPublish_ok() {
                return publish_ok;
            }

            public SimpleUserResult getChoose_user() {
                return choose_user;
            }
        }
    }

    // ---- PK ----

    /**
     * A PK ended; the same fields as RoomPKInfoResult, which RoomPKFragment fills from it.
     */
    public static class RoomPKEndMsg extends SocketMsg<RoomPKEndMsg.Data> {
        public static class Data {
            private String id;
            private String type;

            /**
             * Seconds left; 0 when the time is up.
             */
            private long time;
            private long punish_time;
            private RoomPKInfoResult.Data left;
            private RoomPKInfoResult.Data right;
            private RoomPKInfoResult.TopUser redTop1;
            private RoomPKInfoResult.TopUser blueTop1;

            public String getId() {
                return id;
            }

            public String getType() {
                return type;
            }

            public long getTime() {
                return time;
            }

            public long getPunish_time() {
                return punish_time;
            }

            public RoomPKInfoResult.Data getLeft() {
                return left;
            }

            public RoomPKInfoResult.Data getRight() {
                return right;
            }

            public RoomPKInfoResult.TopUser getRedTop1() {
                return redTop1;
            }

            public void setRedTop1(RoomPKInfoResult.TopUser redTop1) {
                this.redTop1 = redTop1;
            }

            public RoomPKInfoResult.TopUser getBlueTop1() {
                return blueTop1;
            }

            public void setBlueTop1(RoomPKInfoResult.TopUser blueTop1) {
                this.blueTop1 = blueTop1;
            }
        }
    }

    /**
     * The other room's voice was muted or unmuted for a user (pk.mute.on, pk.mute.off).
     */
    public static class RoomPKMuteOper extends SocketMsg<RoomPKMuteOper.Data> {
        public static class Data {
            private int user_id;

            /**
             * The other room, whose voice is relayed.
             */
            private int room_id;

            public int getUser_id() {
                return user_id;
            }

            public int getRoom_id() {
                return room_id;
            }
        }
    }

    /**
     * Local: the PK was interrupted.
     */
    public static class PkFinish {
    }

    // ---- team fight ----

    /**
     * A team's score changed, with the attacks, heals, life transfers and new user scores it
     * brought.
     */
    public static class TeamFightScoreChange extends SocketMsg<TeamFightScoreChange.Data> {
        public static class Data {
            /**
             * RED or BLUE.
             */
            private String team;
            private int now_score;

            /**
             * Weapon level, 1 to 8.
             */
            private int now_level;

            /**
             * Score a level spans, and what is still missing to the next.
             */
            private int level_interval;
            private int distance;

            private List<AttackUser> attack_user_ids;
            private List<Integer> treatment_user_ids;
            private List<UserScore> team_user_new_score;
            private List<Transfer> transfer_list;

            /**
             * Set when the MVP changed.
             */
            private LiveRoomInfoResult.Mvp mvp;

            public String getTeam() {
                return team;
            }

            public int getNow_score() {
                return now_score;
            }

            public int getNow_level() {
                return now_level;
            }

            public int getLevel_interval() {
                return level_interval;
            }

            public int getDistance() {
                return distance;
            }

            public List<AttackUser> getAttack_user_ids() {
                return attack_user_ids;
            }

            public List<Integer> getTreatment_user_ids() {
                return treatment_user_ids;
            }

            public List<UserScore> getTeam_user_new_score() {
                return team_user_new_score;
            }

            public List<Transfer> getTransfer_list() {
                return transfer_list;
            }

            public LiveRoomInfoResult.Mvp getMvp() {
                return mvp;
            }
        }

        /**
         * A user hit by the attack, injured for left_time seconds.
         */
        public static class AttackUser {
            private int user_id;
            private int left_time;

            public int getUser_id() {
                return user_id;
            }

            public int getLeft_time() {
                return left_time;
            }
        }

        public static class UserScore {
            private int user_id;
            private int score;

            public int getUser_id() {
                return user_id;
            }

            public int getScore() {
                return score;
            }
        }

        /**
         * Life passed from one user to another, who is then injured for left_time seconds.
         */
        public static class Transfer {
            private int from;
            private int to;
            private int left_time;

            public int getFrom() {
                return from;
            }

            public int getTo() {
                return to;
            }

            public int getLeft_time() {
                return left_time;
            }
        }
    }

    /**
     * A seated user was killed in the team fight.
     */
    public static class TeamFightUserKilled extends SocketMsg<TeamFightUserKilled.Data> {
        public static class Data {
            private int user_id;

            public int getUser_id() {
                return user_id;
            }
        }
    }

    /**
     * A user applied for a team-fight seat.
     */
    public static class TeamFightApplyMic extends SocketMsg<ApplyMicListItem> {
    }

    /**
     * The number of seat applications changed.
     */
    public static class TeamFightApplyMicCountChange extends DataMsg<TeamFightApplyMicCountChange.Data> {
        public static class Data {
            private int waitUserCnt;

            public int getWaitUserCnt() {
                return waitUserCnt;
            }
        }
    }

    /**
     * The team fight is over.
     */
    public static class TeamFightGameOver extends SocketMsg<Object> {
    }

    // ---- user notices ----

    /**
     * A CP request to the current user, shown as a top banner.
     */
    public static class UserCPRequest extends SocketMsg<Object> {
    }

    /**
     * A CP request was accepted.
     */
    public static class UserCPRequestOk extends SocketMsg<Object> {
    }

    /**
     * A relation confession to show after a delay.
     */
    public static class UserRelationConfession extends DataMsg<UserRelationConfession.Data> {
        public static class Data {
            /**
             * Seconds to wait before showing it.
             */
            private int delaySecondShow;

            public int getDelaySecondShow() {
                return delaySecondShow;
            }
        }
    }

    /**
     * The user's level went up.
     */
    public static class LevelUpdateNotify extends SocketMsg<Object> {
    }

    /**
     * A relation title went up.
     */
    public static class FriendnessTitleUpGrate extends SocketMsg<Object> {
    }

    /**
     * A gem package was awarded.
     */
    public static class AwardGemPackageNotice extends SocketMsg<Object> {
    }

    /**
     * A novice task was finished; with all of them done the graduation dialog shows.
     */
    public static class NewUserGraduateMsg extends SocketMsg<NewUserGraduateMsg.Data> {
        public static class Data {
            private String event_name;
            private int reward_amount;
            private String reward_name;
            private String reward_pic_url;
            private boolean task_all_finish;

            public String getEvent_name() {
                return event_name;
            }

            public void setEvent_name(String event_name) {
                this.event_name = event_name;
            }

            public int getReward_amount() {
                return reward_amount;
            }

            public void setReward_amount(int reward_amount) {
                this.reward_amount = reward_amount;
            }

            public String getReward_name() {
                return reward_name;
            }

            public void setReward_name(String reward_name) {
                this.reward_name = reward_name;
            }

            public String getReward_pic_url() {
                return reward_pic_url;
            }

            public void setReward_pic_url(String reward_pic_url) {
                this.reward_pic_url = reward_pic_url;
            }

            public boolean isTask_all_finish() {
                return task_all_finish;
            }
        }
    }

    /**
     * A novice recharge reward; its gift pack is fetched by id.
     */
    public static class NoviceChargeReward extends SocketMsg<NoviceChargeReward.Data> {
        public static class Data {
            private String goods_pack_id;

            public String getGoods_pack_id() {
                return goods_pack_id;
            }
        }
    }

    /**
     * A right of the novice VIP card, opened from its list.
     */
    public static class NoviceVipCardRight extends SocketMsg<Object> {
    }

    /**
     * Teen mode was switched on another device.
     */
    public static class TeenModeMsg extends DataMsg<TeenModeMsg.Data> {
        public static class Data {
            private boolean enable;

            public boolean isEnable() {
                return enable;
            }
        }
    }

    // ---- summons ----

    /**
     * A summon (召唤) to answer, shown in the one-key reply bar. RoomSummonListFragment also
     * builds one from its own summonData.
     */
    public static class SummonMsg extends SocketMsg<SummonMsg.Data> {
        public static class Data {
            private String call_id;
            private String content;
            private SimpleUserResult user;

            public String getCall_id() {
                return call_id;
            }

            public String getContent() {
                return content;
            }

            public SimpleUserResult getUser() {
                return user;
            }
        }
    }

    /**
     * Someone answered the current user's summon.
     */
    public static class SummonReplyMsg extends SocketMsg<SummonReplyMsg.Data> {
        public static class Data {
            private SimpleUserResult user;

            public SimpleUserResult getUser() {
                return user;
            }

            public void setUser(SimpleUserResult user) {
                this.user = user;
            }
        }
    }

    // ---- escort voice calls (1v1) ----

    /**
     * A 1v1 call to answer. Its Data is also the reply of SocialApiRepository.getEscortVoiceDetail.
     */
    public static class EscortCall extends SocketMsg<EscortCall.Data> {
        public static class Data extends BaseResult {
            private String call_id;

            /**
             * The caller.
             */
            private SimpleUserResult user;

            public String getCall_id() {
                return call_id;
            }

            public SimpleUserResult getUser() {
                return user;
            }
        }
    }

    /**
     * The callee answered: join the channel.
     */
    public static class EscortVoiceAnswer extends SocketMsg<EscortVoiceAnswer.Data> {
        public static class Data {
            private String channel_name;

            public String getChannel_name() {
                return channel_name;
            }
        }
    }

    public static class EscortVoiceCallRefuse extends SocketMsg<Object> {
    }

    public static class EscortVoiceCallCancel extends SocketMsg<Object> {
    }

    public static class EscortVoiceCallStart extends SocketMsg<Object> {
    }

    public static class EscortVoiceCallIncome extends SocketMsg<Object> {
    }

    /**
     * Seconds left of the call.
     */
    public static class EscortVoiceCountDown extends SocketMsg<EscortVoiceCountDown.Data> {
        public static class Data {
            private int count_down;

            public int getCount_down() {
                return count_down;
            }
        }
    }
}
