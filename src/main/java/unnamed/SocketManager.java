/*
 * Keeps at most one room WebSocket at a time and turns each of its text messages into
 * ObserverCenter posts. A static table, filled once at class load, maps each action string to an
 * ordered list of Route entries; dispatch parses a message, looks up its action and posts one
 * value per Route. The singleton's monitor guards the current socket, the wanted room, the pending
 * reopen and the backoff delay. Each RoomListener callback compares its own socket with the
 * current one, so events from a replaced or closed socket change nothing. Failures and closes go
 * through retry, which schedules open on a single daemon thread.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.renranex.roar.config.ServerUrls;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.AutoReceiveGiftData;
import com.renranex.roar.entity.Message;
import com.renranex.roar.entity.MessageTemplate;
import com.renranex.roar.entity.RocketInfo;
import com.renranex.roar.entity.RoomFeedMsg;
import com.renranex.roar.utils.LogUtils;
import com.renranex.roar.utils.UserSession;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The room socket: a WebSocket to the server (ServerUrls.getRoomSocketUrl(), with the room id and
 * the user's token) open while the user is in a room; besides the room's messages it brings the
 * user's own notices and one-to-one voice calls. Each server message is JSON
 * {"action": ..., "data": {...}}; its action picks the ObserverCenter key it is posted with and the
 * type its receivers read (ROUTES below). Most receivers get the whole message as a Message type,
 * a few only its data (MessageTemplate, RocketInfo, AutoReceiveGiftData) and some nothing.
 * Unknown actions are dropped.
 *
 * Every open of the socket posts ISSUE_SOCKET_CONNECT_SUCCESS with the room id (a String), on
 * which the room is entered. A socket that fails or that the server closes is opened again, after
 * 1 s and then up to 30 s, until disconnRoomSocket or the next connectRoomSocket. Messages are read
 * on OkHttp's thread; ObserverCenter hands them to the main thread.
 *
 * The socket only receives: what the user says goes through the HTTP API.
 */
public class SocketManager {

    /**
     * Tag under which connects, closes, scheduled reopens and dropped messages are logged.
     */
    private static final String TAG = "SocketManager";

    /**
     * Delay before the first reopen. The delay goes back to this value on every successful open
     * and on every connectRoomSocket.
     */
    private static final long FIRST_RETRY_DELAY_MS = 1000;

    /**
     * Cap for the doubling delay: the waits run 1000, 2000, 4000, 8000, 16000, then 30000 ms
     * (32000 is capped), and stay at 30000 after that.
     */
    private static final long MAX_RETRY_DELAY_MS = 30000;

    /**
     * WebSocket status code for a normal closure, sent both when this side closes and when
     * answering the server's close.
     */
    private static final int NORMAL_CLOSURE = 1000;

    /**
     * Action → the keys it is posted with.
     */
    private static final Map<String, List<Route>> ROUTES = new HashMap<>();

    static {
        // public screen
        route("room.msg.rc", IssueKey.ISSUE_KEY_ROOM_RECEIVE_MSG, RoomFeedMsg.ReceiveMsg.class);
        // Two actions can post with the same key and type, so a receiver of this key gets both
        // kinds of message in the same form.
        route("room.msg.system", IssueKey.ISSUE_KEY_ROOM_RECEIVE_MSG, RoomFeedMsg.ReceiveMsg.class);
        // routeData reads only the message's data object, so MessageTemplate is bound to the inner
        // object of {"action": ..., "data": {...}}.
        routeData("room.msg.template", IssueKey.MESSAGE_TEMPLATE, MessageTemplate.class);
        route("room.seat_face", IssueKey.ISSUE_NOTIFY_SET_EMOJI_MSG, Message.ChatRoomSeatFace.class);
        route("room.follow_room_tip", IssueKey.ISSUE_KEY_MSG_ADD_FOLLOW_ROOM, Message.AddFollowRoomMsg.class);
        route("room.enter_by_find_user", IssueKey.ISSUE_KEY_ENTER_BY_FIND_USER, Message.EnterRoomByFindUser.class);
        route("room.enter_by_you", IssueKey.ISSUE_KEY_ENTER_BY_YOU, Message.EnterRoomByYou.class);
        route("room.love_match_result", IssueKey.ISSUE_KEY_LOVE_MATCH_RESULT_MSG, Message.LoveMatchResult.class);
        route("room.relation_success", IssueKey.MESSAGE_SHOW_CP_SUC, Message.RelationInvite.class);
        route("room.relation_confession", IssueKey.ISSUE_KEY_USER_RELATION_CONFESSION, Message.UserRelationConfession.class);

        // the room
        route("room.change", IssueKey.ISSUE_KEY_ROOM_CHANGE_NOTIFY, null);
        route("room.live", IssueKey.ISSUE_KEY_ROOM_LIVE_NOTIFY, null);
        route("room.close", IssueKey.ISSUE_KEY_ROOM_CLOSE_NOTIFY, null);
        route("room.admin_close", IssueKey.ISSUE_KEY_ROOM_CLOSE_NOTIFY_ADMIN, Message.CloseRoomMsg.class);
        route("room.locked", IssueKey.ISSUE_ROOM_LOCKED_NOTIFY, Message.RoomLockedNotify.class);
        route("room.kick_out", IssueKey.ISSUE_KEY_FUCK_OFF, Message.FuckOff.class);
        route("room.level_title_change", IssueKey.ISSUE_KEY_LEVEL_TITLE_CHANAGE, Message.LevelTitleChangeNotify.class);
        routeData("room.rocket", IssueKey.ISSUE_KEY_ROCKET_INFO_UPDATE, RocketInfo.class);
        routeData("room.rocket_receive_gift", IssueKey.ISSUE_KEY_ROCKET_RECEIVE_GIFT, AutoReceiveGiftData.class);
        route("gift.notify", IssueKey.ISSUE_KEY_ROOM_GIFT_NOTIFY, Message.SendGiftModel.class);
        route("lucky_bag_gift.notify", IssueKey.ISSUE_KEY_ROOM_GIFT_NOTIFY, Message.SendGiftModel.class);

        // seats
        route("room.seat_join", IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY, Message.RoomSeatOperNotify.class);
        route("room.seat_leave", IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY, Message.RoomSeatOperNotify.class);
        // A second entry for the same action: add appends it, so dispatch first posts
        // ISSUE_KEY_MIC_SEAT_OPER_NOTIFY with the parsed message and then
        // ISSUE_KEY_USER_DOWN_MIC_NOTIFY with null.
        route("room.seat_leave", IssueKey.ISSUE_KEY_USER_DOWN_MIC_NOTIFY, null);
        route("room.take_down", IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY, Message.RoomSeatOperNotify.class);
        route("room.take_down", IssueKey.ISSUE_KEY_USER_DOWN_MIC_NOTIFY, null);
        route("room.kick", IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY, Message.RoomSeatOperNotify.class);
        route("room.kick", IssueKey.ISSUE_KEY_USER_DOWN_MIC_NOTIFY, null);
        route("room.un_kick", IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY, Message.RoomSeatOperNotify.class);
        route("room.seat_lock", IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY, Message.RoomSeatOperNotify.class);
        route("room.seat_unlock", IssueKey.ISSUE_KEY_MIC_SEAT_OPER_NOTIFY, Message.RoomSeatOperNotify.class);
        route("room.seat_mute", IssueKey.ISSUE_KEY_MUTE_SEAT_OPER, Message.SeatMuteOperNotify.class);
        route("room.seat_unmute", IssueKey.ISSUE_KEY_MUTE_SEAT_OPER, Message.SeatMuteOperNotify.class);
        route("room.own_mute", IssueKey.ISSUE_KEY_OWN_MUTE_NOTIFY, Message.RoomOwnMuteNotify.class);
        route("room.own_un_mute", IssueKey.ISSUE_KEY_OWN_MUTE_NOTIFY, Message.RoomOwnMuteNotify.class);
        route("room.invite_mic", IssueKey.ISSUE_KEY_INVITE_ROOM_JOIN_MIC, Message.RoomInvite.class);
        route("room.user_total_change", IssueKey.ISSUE_KEY_SND_GIFT_USER_TOTAL_CHANAGE, Message.SndGiftUserTotalChange.class);
        route("room.play_mic_svga", IssueKey.ISSUE_USER_PLAY_MIC_SVGA, Message.PlayMicSvg.class);
        route("room.magic_apply", IssueKey.ISSUE_KEY_USER_APPLY_MAGIC, Message.UserApplyMagic.class);
        route("room.magic_dispel", IssueKey.ISSUE_KEY_USER_DISPEL_MAGIC, Message.UserDispelMagic.class);

        // dating (交友) play
        route("room_dating.start", IssueKey.ISSUE_KEY_JIAOYOU_START, null);
        route("room_dating.next_stage", IssueKey.ISSUE_KEY_JIAOYOU_NEXT_STAGE, null);
        route("room_dating.choose_like", IssueKey.ISSUE_KEY_JIAOYOU_CHOOSE_LIKE, null);
        route("room_dating.cancel_choose_like", IssueKey.ISSUE_KEY_JIAOYOU_CANCEL_CHOOSE_LIKE, null);
        route("room_dating.publish_choose_like", IssueKey.ISSUE_KEY_JIAOYOU_PUBLISH_CHOOSE_LIKE, null);
        route("room_dating.hand_success", IssueKey.REQUEST_JIAOYOU_MATCHING_SUCCESS, Message.HandSuccessMsg.class);
        // The dating play's total change posts with the same key and type as
        // room.user_total_change.
        route("room_dating.user_total_change", IssueKey.ISSUE_KEY_SND_GIFT_USER_TOTAL_CHANAGE, Message.SndGiftUserTotalChange.class);
        route("room_dating.off", IssueKey.ISSUE_KEY_JIAOYOU_OFF, null);

        // spy (谁是卧底) play
        route("room_spy.on", IssueKey.ISSUE_KEY_ROOM_SPY_GAME_ON, null);
        route("room_spy.off", IssueKey.ISSUE_KEY_ROOM_SPY_GAME_OFF, null);

        // PK
        route("pk.open", IssueKey.ISSUE_KEY_PK_OPEN_NOTIFY, null);
        route("pk.info", IssueKey.ISSUE_KEY_PK_INFO_UPDATE, null);
        route("pk.end", IssueKey.ISSUE_KEY_PK_END_NOTIFY, Message.RoomPKEndMsg.class);
        route("pk.cancel", IssueKey.ISSUE_KEY_PK_CANCEL_NOTIFY, null);
        route("pk.interrupt", IssueKey.ISSUE_KEY_PK_INTERRUPT_NOTIFY, null);
        route("pk.mute.on", IssueKey.ISSUE_KEY_PK_MUTE_OPER, Message.RoomPKMuteOper.class);
        route("pk.mute.off", IssueKey.ISSUE_KEY_PK_MUTE_OPER, Message.RoomPKMuteOper.class);

        // team fight (团战)
        route("team_fight.start", IssueKey.ISSUE_KEY_TEAM_FIGHT_START, null);
        route("team_fight.score_change", IssueKey.ISSUE_KEY_TEAM_FIGHT_TEAM_SCORE_CHANGE, Message.TeamFightScoreChange.class);
        route("team_fight.user_killed", IssueKey.ISSUE_KEY_TEAM_FIGHT_USER_KILLED, Message.TeamFightUserKilled.class);
        route("team_fight.add_time", IssueKey.ISSUE_KEY_TEAM_FIGHT_ADD_FIGHT_TIME, null);
        route("team_fight.mvp_update", IssueKey.ISSUE_KEY_TEAM_FIGHT_MVP_UPDATE, null);
        route("team_fight.game_over", IssueKey.ISSUE_KEY_TEAM_FIGHT_GAMEOVER, Message.TeamFightGameOver.class);
        route("team_fight.punishment_over", IssueKey.ISSUE_KEY_TEAM_FIGHT_PUNISHMENT_OVER, null);
        route("team_fight.apply_mic", IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC, Message.TeamFightApplyMic.class);
        route("team_fight.apply_mic_count", IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC_COUNT_CHANGE, Message.TeamFightApplyMicCountChange.class);
        route("team_fight.apply_mic_handled", IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC_HANDLE_SUCCESS, null);
        route("team_fight.apply_mic_agree", IssueKey.ISSUE_KEY_GROUP_BATTLE_ROOM_JOIN_MIC_SUCCESS, null);
        route("team_fight.apply_mic_reject", IssueKey.ISSUE_KEY_TEAM_FIGHT_APPLY_MIC_REJECTED, null);

        // the user's notices
        route("user.level_update", IssueKey.ISSUE_KEY_LEVEL_UPDATE_NOTIFY, Message.LevelUpdateNotify.class);
        route("user.novice_task_finish", IssueKey.ISSUE_KEY_NOVICE_TASK_FINISH_NOTIFY, Message.NewUserGraduateMsg.class);
        route("user.friendliness_upgrade", IssueKey.ISSUE_KEY_FRIENDLINESS_UPGRADE, Message.FriendnessTitleUpGrate.class);
        route("user.award_package", IssueKey.ISSUE_KEY_AWARD_PACKAGE_NOTICE, Message.AwardGemPackageNotice.class);
        route("user.summon", IssueKey.ISSUE_KEY_SUMMON_MSG, Message.SummonMsg.class);
        route("user.summon_reply", IssueKey.ISSUE_KEY_SUMMON_REPLY_MSG, Message.SummonReplyMsg.class);
        route("user.teen_mode_change", IssueKey.ISSUE_KEY_TEEN_MODE_CHANGE, Message.TeenModeMsg.class);
        route("user.cp_request", IssueKey.ISSUE_KEY_CP_REQUEST_NOTIFY, Message.UserCPRequest.class);

        // one-to-one voice calls (陪聊)
        route("escort_voice.call", IssueKey.ISSUE_KEY_ESCORT_VOICE_CALL_ANSWER, Message.EscortCall.class);
        route("escort_voice.income", IssueKey.ISSUE_KEY_VOICE_CALL_INCOME, Message.EscortVoiceCallIncome.class);
        route("escort_voice.answer", IssueKey.ISSUE_KEY_VOICE_CALL_ANSWER, Message.EscortVoiceAnswer.class);
        route("escort_voice.start", IssueKey.ISSUE_KEY_VOICE_CALL_START, Message.EscortVoiceCallStart.class);
        route("escort_voice.refuse", IssueKey.ISSUE_KEY_VOICE_CALL_REFUSE, Message.EscortVoiceCallRefuse.class);
        route("escort_voice.cancel", IssueKey.ISSUE_KEY_VOICE_CALL_CANCEL, Message.EscortVoiceCallCancel.class);
        route("escort_voice.count_down", IssueKey.ISSUE_KEY_VOICE_COUNT_DOWN, Message.EscortVoiceCountDown.class);
        route("escort_voice.end", IssueKey.ISSUE_KEY_VOICE_CALL_END, null);
    }

    /**
     * Declared volatile so that the double-checked getInstance never returns a half-built
     * instance.
     */
    private static volatile SocketManager instance;

    /**
     * One Gson instance is shared by every Route.read call made from dispatch.
     */
    private final Gson gson = new Gson();

    /**
     * Pings keep the connection alive and find a dead one; reads wait as long as the room is
     * quiet.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .pingInterval(20, TimeUnit.SECONDS)
            .readTimeout(0, TimeUnit.MILLISECONDS)
            .build();

    /**
     * A single daemon thread runs every scheduled reopen, so reopens never run at the same time as
     * each other and the thread does not keep the process alive.
     */
    private final ScheduledExecutorService retries = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "SocketManager retry");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * The room whose socket is wanted; null after disconnRoomSocket.
     */
    private String roomId;

    /**
     * The socket currently wanted. It is null while closed or while a reopen is waiting, and
     * listeners compare against it by identity.
     */
    private WebSocket socket;

    /**
     * The scheduled reopen, kept so that closeSocket can cancel it.
     */
    private ScheduledFuture<?> pendingRetry;

    /**
     * Delay for the next reopen: retry doubles it, and onOpened and connectRoomSocket reset it.
     */
    private long retryDelayMs = FIRST_RETRY_DELAY_MS;

    private SocketManager() {
    }

    /**
     * Creates the instance on the first call. The second null check, made under the class lock,
     * stops two threads that both saw null from each creating one.
     */
    public static SocketManager getInstance() {
        if (instance == null) {
            synchronized (SocketManager.class) {
                if (instance == null) {
                    instance = new SocketManager();
                }
            }
        }
        return instance;
    }

    /**
     * Opens the socket of room roomId, closing any socket open before.
     */
    public synchronized void connectRoomSocket(String roomId) {
        // Closing first cancels any waiting reopen and nulls socket, so late callbacks from the
        // old socket fail their identity checks and can neither reopen it nor post its messages.
        closeSocket();
        this.roomId = roomId;
        // A new room starts with the short delay, whatever backoff the previous room had reached.
        retryDelayMs = FIRST_RETRY_DELAY_MS;
        open();
    }

    /**
     * Closes the socket and stops reopening it.
     */
    public synchronized void disconnRoomSocket() {
        closeSocket();
        // With roomId null, both retry and a reopen task that has already started see that nothing
        // is wanted and stop.
        roomId = null;
    }

    private void closeSocket() {
        if (pendingRetry != null) {
            // cancel(false) does not stop a reopen that has already started. That task waits for
            // this monitor and then skips open, because roomId is null or socket is no longer
            // null.
            pendingRetry.cancel(false);
            pendingRetry = null;
        }
        if (socket != null) {
            // close starts the closing handshake. The old listener's onClosed or onFailure may
            // still arrive later, but retry ignores it because socket no longer refers to that
            // socket.
            socket.close(NORMAL_CLOSURE, null);
            socket = null;
        }
    }

    private void open() {
        // Runs only with the monitor held, from connectRoomSocket or the reopen task. The room id
        // and token are URL-encoded, and the token is read again on each open, so a reopen uses
        // the current one.
        String url = ServerUrls.getRoomSocketUrl() + "?room_id=" + encode(roomId)
                + "&access_token=" + encode(UserSession.getAccessToken());
        LogUtils.i(TAG, "connect room " + roomId);
        Request request = new Request.Builder().url(url).build();
        // The listener keeps the room id of this open. Callbacks cannot see a stale socket field,
        // because isCurrent needs this same monitor and gets it only after the assignment.
        socket = client.newWebSocket(request, new RoomListener(roomId));
    }

    /**
     * Opens the socket again later, if it is still wanted and this one is still the current one.
     */
    private synchronized void retry(WebSocket failed) {
        // Returns when the socket is no longer current (replaced, closed here, or already handed
        // to a reopen) or when no room is wanted; a second call for the same socket finds socket
        // null and stops here.
        if (failed != socket || roomId == null) {
            return;
        }
        // Nulling socket marks the wait: isCurrent now fails for the dead socket, and the reopen
        // task takes socket == null as its signal to open.
        socket = null;
        final long delay = retryDelayMs;
        // Waits the current delay and doubles the next one: after three failures in a row the
        // waits are 1000, 2000 and 4000 ms.
        retryDelayMs = Math.min(retryDelayMs * 2, MAX_RETRY_DELAY_MS);
        LogUtils.i(TAG, "reconnect room " + roomId + " in " + delay + " ms");
        pendingRetry = retries.schedule(new Runnable() {
            @Override
            public void run() {
                // The task runs on the retry thread, so it takes the same monitor before touching
                // any state.
                synchronized (SocketManager.this) {
                    pendingRetry = null;
                    // Skips the open when disconnRoomSocket ran in the meantime (roomId is null)
                    // or when connectRoomSocket has already opened a new socket.
                    if (roomId != null && socket == null) {
                        open();
                    }
                }
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Compares identity, not equality: each open makes a new WebSocket, and only the latest one
     * counts.
     */
    private synchronized boolean isCurrent(WebSocket webSocket) {
        return webSocket == socket;
    }

    /**
     * The delay is reset only once a socket has actually opened, so repeated failed connects keep
     * backing off.
     */
    private synchronized void onOpened() {
        retryDelayMs = FIRST_RETRY_DELAY_MS;
    }

    /**
     * Posts one server message with the keys of its action.
     */
    private void dispatch(String text) {
        // Runs on OkHttp's reader thread without the monitor; after class initialization ROUTES is
        // only read.
        JsonObject message;
        String action;
        try {
            JsonElement element = JsonParser.parseString(text);
            // Arrays, bare strings and other non-object JSON are dropped without logging, and so
            // is an object without a primitive action.
            if (!element.isJsonObject()) {
                return;
            }
            message = element.getAsJsonObject();
            JsonElement actionElement = message.get("action");
            if (actionElement == null || !actionElement.isJsonPrimitive()) {
                return;
            }
            // A numeric or boolean action becomes its string form and then finds no route.
            action = actionElement.getAsString();
        } catch (JsonParseException | IllegalStateException e) {
            // Malformed text is logged whole and dropped; the catch covers Gson's parse errors.
            LogUtils.i(TAG, "unreadable message: " + text);
            return;
        }
        List<Route> routes = ROUTES.get(action);
        if (routes == null) {
            LogUtils.i(TAG, "unknown action " + action);
            return;
        }
        // Routes run in the order they were registered. If one route's value fails to parse, only
        // that post is skipped; the action's later routes still post.
        for (Route route : routes) {
            Object value;
            try {
                value = route.read(gson, message);
            } catch (JsonParseException | IllegalStateException e) {
                LogUtils.i(TAG, "unreadable " + action + ": " + e.getMessage());
                continue;
            }
            // The value is null for a route without a type, and for a data route whose data is
            // missing or JSON null.
            ObserverCenter.getInstance().notifyDataChanged(route.key, value);
        }
    }

    private static String encode(String value) {
        try {
            // A null value becomes an empty parameter. UTF-8 is a charset every Java platform must
            // support, so the checked exception is not expected and is rethrown unchecked.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Posts action with key, the whole message read as type (null: no value).
     */
    private static void route(String action, IssueKey key, Class<?> type) {
        add(action, new Route(key, type, false));
    }

    /**
     * Posts action with key, the message's data read as type.
     */
    private static void routeData(String action, IssueKey key, Class<?> type) {
        add(action, new Route(key, type, true));
    }

    /**
     * Appends rather than replaces, which is how one action gets several keys. It is called only
     * from the static block during class initialization.
     */
    private static void add(String action, Route route) {
        List<Route> routes = ROUTES.get(action);
        if (routes == null) {
            routes = new ArrayList<>();
            ROUTES.put(action, routes);
        }
        routes.add(route);
    }

    /**
     * One key an action is posted with, and what its value is read from.
     */
    private static class Route {

        /**
         * The ObserverCenter key this route posts with.
         */
        final IssueKey key;

        /**
         * Type of the value; null to post no value.
         */
        final Class<?> type;

        /**
         * Read the value from the message's data rather than the whole message.
         */
        final boolean fromData;

        Route(IssueKey key, Class<?> type, boolean fromData) {
            this.key = key;
            this.type = type;
            this.fromData = fromData;
        }

        /**
         * Returns null without parsing when there is no type. Otherwise Gson binds either the data
         * member or the whole object; for room.kick, for example, the whole {"action":
         * "room.kick", "data": {...}} is read as RoomSeatOperNotify. Gson errors propagate to
         * dispatch's catch.
         */
        Object read(Gson gson, JsonObject message) {
            if (type == null) {
                return null;
            }
            JsonElement source = fromData ? message.get("data") : message;
            // A missing or null data member gives a null post rather than an error.
            if (source == null || source.isJsonNull()) {
                return null;
            }
            return gson.fromJson(source, type);
        }
    }

    private class RoomListener extends WebSocketListener {

        /**
         * Room of this listener's socket, fixed at open; the outer roomId may change later.
         */
        private final String roomId;

        RoomListener(String roomId) {
            this.roomId = roomId;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // An open that arrives after the socket was replaced or closed is ignored, so it
            // neither resets the backoff nor posts the connect key.
            if (!isCurrent(webSocket)) {
                return;
            }
            LogUtils.i(TAG, "connected room " + roomId);
            onOpened();
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_SOCKET_CONNECT_SUCCESS, roomId);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Messages still in flight from an old socket are dropped.
            if (isCurrent(webSocket)) {
                dispatch(text);
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close with a normal closure so the handshake can finish.
            // onClosed then follows and leads to a reopen while the room is still wanted.
            webSocket.close(NORMAL_CLOSURE, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            LogUtils.i(TAG, "closed room " + roomId + ": " + code + " " + reason);
            // Also calls retry when this side closed the socket; closeSocket has already nulled
            // socket, so retry returns.
            retry(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            LogUtils.i(TAG, "socket of room " + roomId + " failed: " + t);
            // Failures include a refused connection and a ping that gets no reply; each one leads
            // to a delayed reopen while this socket is still current.
            retry(webSocket);
        }
    }
}
