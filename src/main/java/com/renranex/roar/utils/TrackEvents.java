/*
 * Keeps event names as string constants, some as public fields and some as getters returning
 * literals, plus mutable static strings for where the current flow began and a flag for room
 * shares. Screens write a source before the user reaches the event, and the sender reads it back
 * when tracking. Every setter turns null into "", so values written through setters are never
 * null; the public fields can also be assigned directly, which skips that rule. All state is
 * static and lives for the whole process.
 */
package com.renranex.roar.utils;

/**
 * The app's GrowingIO events: their names, and where the current screen flow came from, which
 * some events carry as properties. Callers send them with AbstractGrowingIO.getInstance().track(…)
 * (or Umeng's MobclickAgent.onEvent). An event's name is its constant's name with a capital first
 * letter, so b_SearchFollow and B_SearchFollow are the same event.
 *
 * Java, not Kotlin: callers in both languages read the names both as fields and through
 * getters.
 */
public class TrackEvents {

    /**
     * No instances: every member is static, so the class serves only as a holder of names and
     * shared flow state.
     */
    private TrackEvents() {
    }

    // Event names read as fields.
    public static final String A_Onelogin_Fail = "A_Onelogin_Fail";
    /**
     * Upper-case fields hold exactly their own name, so field name and event match.
     */
    public static final String B_SearchFollow = "B_SearchFollow";
    public static final String D_SeeNewVIPCardRights = "D_SeeNewVIPCardRights";
    public static final String E_MomentsDetail = "E_MomentsDetail";
    public static final String F_SayHiList = "F_SayHiList";
    public static final String G_MomentsComment = "G_MomentsComment";
    public static final String H_Recharge = "H_Recharge";
    /**
     * A lower-case first letter is only in the field name: a_OneloginPage_Onelogin holds
     * "A_OneloginPage_Onelogin", and the value is what callers pass on as the event.
     */
    public static final String a_OneloginPage_Onelogin = "A_OneloginPage_Onelogin";
    /**
     * b_SearchFollow holds the same string as B_SearchFollow, so both fields name one event;
     * changing one value without the other would split it into two.
     */
    public static final String b_SearchFollow = "B_SearchFollow";
    public static final String b_TeenagersPop = "B_TeenagersPop";
    public static final String d_PKBillboard = "D_PKBillboard";
    public static final String d_PKSupport = "D_PKSupport";
    /**
     * e_Encounter, e_FriendsList and e_RecommendMoments are also returned by their getters, so
     * readers through a field and through a getter get the same name.
     */
    public static final String e_Encounter = "E_Encounter";
    public static final String e_FriendsList = "E_FriendsList";
    public static final String e_FriendsList_ChatUpButton = "E_FriendsList_ChatUpButton";
    public static final String e_RecommendMoments = "E_RecommendMoments";
    public static final String f_UnlockRelationshipTitle = "F_UnlockRelationshipTitle";
    public static final String h_Recharge_Cancel = "H_Recharge_Cancel";
    public static final String h_Recharge_Fail = "H_Recharge_Fail";
    public static final String i_NewTask_Finish = "I_NewTask_Finish";
    /**
     * No letter prefix here; the value differs from the field only in its first letter.
     */
    public static final String loveMatch = "LoveMatch";

    // Where the next room entry, private chat, seat or gift pack purchase comes from; set by the
    // screen that leads there and read when the event is sent.
    public static String enterRoomSource = "";
    /**
     * chatSource, sitDownSource and giftPackRechargePaymentAmout have setters but no getters, so
     * readers take the fields directly; writing a field directly can store null where its setter
     * would store "".
     */
    public static String chatSource = "";
    public static String sitDownSource = "";
    public static String giftPackBuySource = "";
    /**
     * No member of this class clears a source after an event is sent, so a value stays until a
     * later write and can reach a later event.
     */
    public static String giftPackRechargePaymentAmout = "";

    /**
     * Whether the share under way started from the room's share button, so its result is reported
     * as D_ShareRoomButton.
     */
    public static boolean shareRoomButtonFlag = false;

    // The live room's mode and play, sent with D_RoomSpeak_OK; the room screen sets them as it lays
    // out each room.
    private static String roomMode = "";
    /**
     * Private, so the null-to-"" setters are the only writers, and getRoomMode and getRoomPlay
     * never return null.
     */
    private static String roomPlay = "";

    /**
     * Returns whatever was last written, through setEnterRoomSource or straight into the public
     * field.
     */
    public static String getEnterRoomSource() {
        return enterRoomSource;
    }

    /**
     * null becomes "", so an event property built from this value is an empty string rather than
     * null.
     */
    public static void setEnterRoomSource(String enterRoomSource) {
        TrackEvents.enterRoomSource = enterRoomSource == null ? "" : enterRoomSource;
    }

    public static void setChatSource(String chatSource) {
        TrackEvents.chatSource = chatSource == null ? "" : chatSource;
    }

    public static void setSitDownSource(String sitDownSource) {
        TrackEvents.sitDownSource = sitDownSource == null ? "" : sitDownSource;
    }

    public static String getGiftPackBuySource() {
        return giftPackBuySource;
    }

    /**
     * Same null-to-"" rule; getGiftPackBuySource above reads the result.
     */
    public static void setGiftPackBuySource(String giftPackBuySource) {
        TrackEvents.giftPackBuySource = giftPackBuySource == null ? "" : giftPackBuySource;
    }

    public static void setGiftPackRechargePaymentAmout(String giftPackRechargePaymentAmout) {
        TrackEvents.giftPackRechargePaymentAmout = giftPackRechargePaymentAmout == null ? "" : giftPackRechargePaymentAmout;
    }

    /**
     * Until the next room calls this, the previous room's mode stays and is what getRoomMode
     * returns.
     */
    public static void setRoomMode(String roomMode) {
        TrackEvents.roomMode = roomMode == null ? "" : roomMode;
    }

    public static void setRoomPlay(String roomPlay) {
        TrackEvents.roomPlay = roomPlay == null ? "" : roomPlay;
    }

    public static String getRoomMode() {
        return roomMode;
    }

    public static String getRoomPlay() {
        return roomPlay;
    }

    // Event names read through getters.
    public static String getA_OnebindingPage_Onebinding() {
        // Getter-only names are literals with no matching field, so callers reach them only
        // through these methods; each returns the same string on every call.
        return "A_OnebindingPage_Onebinding";
    }

    public static String getA_QQ_Cancel() {
        return "A_QQ_Cancel";
    }

    public static String getA_QQ_Fail() {
        return "A_QQ_Fail";
    }

    public static String getA_QQ_OK() {
        return "A_QQ_OK";
    }

    public static String getB_FriendsPage() {
        return "B_FriendsPage";
    }

    public static String getB_LivePage() {
        return "B_LivePage";
    }

    public static String getB_PartyPage() {
        return "B_PartyPage";
    }

    public static String getB_ShowNewUserRoomList_Banner() {
        return "B_ShowNewUserRoomList_Banner";
    }

    public static String getB_ShowNewUserRoomList_Top() {
        return "B_ShowNewUserRoomList_Top";
    }

    public static String getC_MyVIPRoom() {
        return "C_MyVIPRoom";
    }

    public static String getD_DoubleClickHead() {
        return "D_DoubleClickHead";
    }

    public static String getD_GoBackLastRoom() {
        return "D_GoBackLastRoom";
    }

    public static String getD_Interact_ShowDashboard() {
        return "D_Interact_ShowDashboard";
    }

    public static String getD_RefusePKRequest() {
        return "D_RefusePKRequest";
    }

    public static String getD_RoomMessage() {
        return "D_RoomMessage";
    }

    public static String getD_RoomSpeak_OK() {
        return "D_RoomSpeak_OK";
    }

    public static String getD_SameCityShowLightInteraction() {
        return "D_SameCityShowLightInteraction";
    }

    public static String getD_SameCity_InfoFlowCard_Initiator() {
        return "D_SameCity_InfoFlowCard_Initiator";
    }

    public static String getD_SameCity_InfoFlowCard_Matched() {
        return "D_SameCity_InfoFlowCard_Matched";
    }

    public static String getD_ShowLightInteraction() {
        return "D_ShowLightInteraction";
    }

    public static String getD_SwipeSwitch_KeepButton() {
        return "D_SwipeSwitch_KeepButton";
    }

    public static String getD_SwipeSwitch_NoviceGuidance() {
        return "D_SwipeSwitch_NoviceGuidance";
    }

    public static String getD_SwipeSwitch_SmallNotice() {
        return "D_SwipeSwitch_SmallNotice";
    }

    public static String getD_SwipeSwitch_TurnOffButton() {
        return "D_SwipeSwitch_TurnOffButton";
    }

    public static String getD_UndercoverEscape() {
        return "D_UndercoverEscape";
    }

    public static String getD_UserCardPop() {
        return "D_UserCardPop";
    }

    public static String getD_UserCard_Gifts() {
        return "D_UserCard_Gifts";
    }

    public static String getD_UserCard_Interact() {
        return "D_UserCard_Interact";
    }

    public static String getD_UserCard_Intimacy() {
        return "D_UserCard_Intimacy";
    }

    public static String getD_UserCard_Message() {
        return "D_UserCard_Message";
    }

    public static String getD_UserCard_Ta() {
        return "D_UserCard_Ta";
    }

    public static String getD_UserCard_TakeInButton() {
        return "D_UserCard_TakeInButton";
    }

    /**
     * Returns the public field, so the getter and the field always give the same name.
     */
    public static String getE_Encounter() {
        return e_Encounter;
    }

    public static String getE_FriendsList() {
        return e_FriendsList;
    }

    public static String getE_Meet_PauseVoice() {
        return "E_Meet_PauseVoice";
    }

    public static String getE_Meet_PlayVoice() {
        return "E_Meet_PlayVoice";
    }

    public static String getE_RecommendMoments() {
        return e_RecommendMoments;
    }

    public static String getF_MessageList() {
        return "F_MessageList";
    }

    public static String getG_HomePage() {
        return "G_HomePage";
    }

    public static String getG_HomePage_ChatUpButton() {
        return "G_HomePage_ChatUpButton";
    }

    public static String getG_Home_FindHim() {
        return "G_Home_FindHim";
    }

    public static String getG_Home_Follow() {
        return "G_Home_Follow";
    }

    public static String getG_Home_Unfollow() {
        return "G_Home_Unfollow";
    }

    public static String getG_RealNamePop_Cancel() {
        return "G_RealNamePop_Cancel";
    }

    /**
     * Adding an event means adding a field or getter whose value is the exact event string,
     * capital first letter included.
     */
    public static String getK_GiftPack_BuyNowButton() {
        return "K_GiftPack_BuyNowButton";
    }
}
