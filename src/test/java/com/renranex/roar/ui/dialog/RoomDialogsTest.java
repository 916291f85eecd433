/*
 * Runs the live room screen against a MockWebServer whose dispatcher records every request and
 * answers by path prefix. Each test opens room 101 through RoomTestSupport as user 7, its owner.
 * It then raises ObserverCenter events to show a user card, the rank sheet or the CP layer, clicks
 * through the resulting dialogs, and polls with waitFor until either the UI or the recorded
 * requests show the outcome. The static admins and online strings are spliced into server answers
 * so a test can change what the server lists. closeRoom restores them, clears the cached manager
 * list and empties the request log, so no test sees another's state.
 */
package com.renranex.roar.ui.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.Message;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.adapter.OnlineUserAdapter;
import com.renranex.roar.ui.adapter.RankAdapter;
import com.renranex.roar.ui.live.activity.LiveAudioRoomActivity;
import com.renranex.roar.ui.live.activity.RoomTestSupport.Check;
import com.renranex.roar.ui.live.activity.RoomTestSupport;
import com.renranex.roar.ui.live.activity.SettingRoomAdminActivity;
import com.renranex.roar.utils.RoomManager;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dialogs the room screen opens, against a server: the user card and its admin actions.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomDialogsTest {

    /**
     * Served for /v1/room/101/info and also handed to RoomTestSupport.open, so the opened room and
     * the reloaded room agree.
     */
    private static final String ROOM = "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1}";

    /** The room's admins as the server lists them. */
    private static volatile String admins = "{\"id\":20,\"nickname\":\"阿木\"}";

    /** The users now in the room as the server lists them; none unless a test says. */
    private static volatile String online = "";

    /**
     * One server for the whole class: started in startServer before any test and shut down in
     * stopServer after all of them.
     */
    private static MockWebServer server;

    /** Requests the server was asked, as "METHOD path body", in order. */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        // Branches are checked top to bottom and the first matching path wins; any path that
        // matches none gets a bare code 0.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The body can be read only once, so it is logged here together with method and
                // path, letting asked() match both the path and form fields such as user_id=20.
                requests.add(request.getMethod() + " " + path + " " + request.getBody().readUtf8());
                if (path.contains("/data-card")) {
                    // For "/v1/user/20/data-card", splitting on "/" gives "", "v1", "user", "20",
                    // "data-card", so index 3 echoes the asked id back and the card shows whoever
                    // was tapped; the sex, age and constellation fields feed the line that
                    // theOwnerMakesAUserOnTheCardARoomAdmin checks.
                    return new MockResponse().setBody("{\"code\":0,\"id\":" + path.split("/")[3] + ",\"nickname\":\"阿木\",\"sex\":1,\"age\":22,\"constellation\":\"白羊座\","
                            + "\"address\":{},\"room_info\":{\"shutup\":false}}");
                }
                // Gives user 7 the OWNER identity, which is the standing openRoom waits on.
                if (path.startsWith("/v1/user/7/simple")) {
                    return new MockResponse().setBody("{\"code\":0,\"id\":7,\"room_info\":{\"identity\":\"OWNER\"}}");
                }
                if (path.startsWith("/v1/room/101/info")) {
                    return new MockResponse().setBody(ROOM);
                }
                if (path.startsWith("/v1/room/101/managers")) {
                    // With admins empty, the items array is empty; a test that appends
                    // ",{\"id\":21}" gets two admins.
                    return new MockResponse().setBody("{\"code\":0,\"items\":[" + admins + "]}");
                }
                // Only the day period is answered with a row; its total of 1200 is what the rank
                // row shows as cost.
                if (path.startsWith("/v1/room/101/rank?period=day")) {
                    return new MockResponse().setBody("{\"code\":0,\"list\":[{\"id\":20,\"nickname\":\"阿木\",\"total\":1200,"
                            + "\"level\":{\"level\":3},\"roomInfo\":{\"identity\":\"NONE\",\"level\":{\"level\":1}}}]}");
                }
                if (path.startsWith("/v1/room/101/online-users")) {
                    return new MockResponse().setBody("{\"code\":0,\"items\":[" + online + "]}");
                }
                if (path.startsWith("/v1/room/101/interactive-menus")) {
                    return new MockResponse().setBody("{\"code\":0}");
                }
                // Only user 20 is listed as followed, so user 20's card shows "已关注" while user
                // 21's starts at "关注".
                if (path.startsWith("/v1/follow/followings")) {
                    return new MockResponse().setBody("{\"code\":0,\"items\":[{\"id\":20}]}");
                }
                // The fallback code 0 lets the admin, follow, kick and cancel calls succeed
                // without branches of their own.
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        // Publishes the server's root URL under roar.server before any room is opened.
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws IOException {
        server.shutdown();
    }

    private static void waitFor(String what, Check check) throws Exception {
        // Reuses RoomTestSupport's polling loop and passes it this class's request log.
        RoomTestSupport.waitFor(what, requests, check);
    }

    private static String asked(String call) {
        // Gives the recorded request that matches call, which the tests treat as not yet asked
        // while it is null.
        return RoomTestSupport.asked(requests, call);
    }

    /**
     * Set by openRoom; it stays null when a test fails before opening, which closeRoom checks.
     */
    private RoomTestSupport room;

    /** Opens room 101 as the app does, with the room service bound; the user is 7, its owner. */
    private LiveAudioRoomActivity openRoom() throws Exception {
        // The first JSON is the logged-in user, id 7, and the second is the room answer also
        // served by the dispatcher.
        room = RoomTestSupport.open("{\"id\":7,\"nickname\":\"我\",\"notify_switch_data\":{}}", ROOM, null);
        // The seats ask for the user's standing a second after they are up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Admin type 1 only appears after the delayed standing request is answered, so cards
        // opened before it would lack the owner's admin actions.
        waitFor("the owner's standing", new Check() {
            @Override
            public boolean ok() {
                return RoomManager.INSTANCE.getRoomAdminType() == 1;
            }
        });
        return room.activity();
    }

    /** Opens the card of user [id], as a tap on them does, and waits until it shows with its middle part. */
    private static Dialog openCard(final int id) throws Exception {
        // The event carries only the user id; the card then fetches /v1/user/{id}/data-card.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, id);
        waitFor("the card", new Check() {
            @Override
            public boolean ok() {
                // The card must be showing, hold user info for this exact id and have built its
                // follow row, because the previous user's card can still be the latest dialog
                // until the new data arrives.
                return ShadowDialog.getLatestDialog() instanceof UserCardDialog && ShadowDialog.getLatestDialog().isShowing()
                        && ((UserCardDialog) ShadowDialog.getLatestDialog()).userInfo != null
                        && ((UserCardDialog) ShadowDialog.getLatestDialog()).userInfo.getId() == id
                        && ShadowDialog.getLatestDialog().findViewById(R.id.add_follow_layout) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @After
    public void closeRoom() {
        if (room != null) {
            room.close();
        }
        // Clears the manager list cached by this test's room, so the next test's cards cannot read
        // its admins.
        CacheStore.addManagerListResult(null);
        admins = "{\"id\":20,\"nickname\":\"阿木\"}";
        online = "";
        requests.clear();
    }

    @Test
    public void theOwnerMakesAUserOnTheCardARoomAdmin() throws Exception {
        // With no admins listed, user 20 is not an admin, so the card offers to make him one.
        admins = "";
        openRoom();
        // Raised directly instead of through openCard because this test needs an
        // OtherUserCardDialog whose follow label has already turned to "已关注".
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_USER_DATA_CARD, 20);
        waitFor("the card", new Check() {
            @Override
            public boolean ok() {
                return ShadowDialog.getLatestDialog() instanceof OtherUserCardDialog
                        && ShadowDialog.getLatestDialog().isShowing()
                        && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.add_follow)) != null
                        && "已关注".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.add_follow)).getText().toString());
            }
        });
        final Dialog card = ShadowDialog.getLatestDialog();
        assertEquals("阿木", ((TextView) card.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("男·22岁·白羊座", ((TextView) card.findViewById(R.id.year)).getText().toString());
        // Off the mic, an admin gets the off-seat panel.
        assertEquals(View.VISIBLE, card.findViewById(R.id.managerLayoutNotOnSeat).getVisibility());
        // manager_layout is the on-seat panel and stays hidden for a user off the mic.
        assertEquals(View.GONE, card.findViewById(R.id.manager_layout).getVisibility());

        // The click opens a ConfirmDialog; its positive listener is invoked directly with a null
        // view.
        card.findViewById(R.id.setting_admin2).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("设置房间管理", confirm.getContentText().toString());
        confirm.getPositiveButtonClickListener().onClick(null);
        waitFor("the admin call", new Check() {
            @Override
            public boolean ok() {
                return asked("POST /v1/room/101/admin") != null;
            }
        });
        // The form body ends with user_id=20, the id on the card.
        assertTrue(asked("POST /v1/room/101/admin").endsWith("user_id=20"));
        // Confirming closes the card as well.
        assertTrue(!card.isShowing());
    }

    @Test
    public void followFromTheCardChangesItsLabel() throws Exception {
        openRoom();
        // User 21 is not among the followings, so the label first settles on "关注" before the
        // click.
        final TextView follow = openCard(21).findViewById(R.id.add_follow);
        waitFor("the follow state", () -> "关注".equals(follow.getText().toString()));
        follow.performClick();
        waitFor("the follow", () -> "已关注".equals(follow.getText().toString()));
        // The request log is the failure message, showing what was asked instead.
        assertTrue(requests.toString(), asked("POST /v1/user/follow/user/21") != null);
    }

    @Test
    public void anAdminsCardCancelsTheAdmin() throws Exception {
        openRoom();
        // Opening the admin screen for room 101 loads the managers list, after which card 20 is
        // labelled as an admin.
        Intent admins = new Intent(RuntimeEnvironment.getApplication(), SettingRoomAdminActivity.class).putExtra("key_room_id", 101);
        Robolectric.buildActivity(SettingRoomAdminActivity.class, admins).setup();
        waitFor("the admins", () -> asked("GET /v1/room/101/managers") != null);
        // Runs the main looper so the managers answer is handled before the card opens.
        shadowOf(Looper.getMainLooper()).idle();
        TextView admin = openCard(20).findViewById(R.id.setting_admin2);
        assertEquals("取消管理", admin.getText().toString());
        admin.performClick();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getPositiveButtonClickListener().onClick(null);
        // Cancelling is a DELETE that carries user_id in the query rather than in a body.
        waitFor("the cancel", () -> asked("DELETE /v1/room/101/admin?user_id=20") != null);
    }

    @Test
    public void theCardLabelsAdminsByTheOwnersAdminList() throws Exception {
        openRoom();
        // The room loads its own manager list; the card labels depend on that cache being filled.
        waitFor("the admins", () -> CacheStore.getManagerListResult() != null);
        assertEquals("取消管理", ((TextView) openCard(20).findViewById(R.id.setting_admin2)).getText().toString());
        TextView admin = openCard(21).findViewById(R.id.setting_admin2);
        assertEquals("设为管理", admin.getText().toString());
        admin.performClick();
        // admins grows before confirming, so the reload that follows the add call returns two
        // items; growing it after the confirm could race that reload.
        admins += ",{\"id\":21}";
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).getPositiveButtonClickListener().onClick(null);
        waitFor("the admins reloaded", () -> CacheStore.getManagerListResult().getItems().size() == 2);
        assertEquals("取消管理", ((TextView) openCard(21).findViewById(R.id.setting_admin2)).getText().toString());
    }

    /** With no admin list at hand, the card reused for another user offers to make him an admin. */
    @Test
    public void theCardReusedWithoutAnAdminListOffersToMakeTheUserAnAdmin() throws Exception {
        openRoom();
        waitFor("the admins", () -> CacheStore.getManagerListResult() != null);
        assertEquals("取消管理", ((TextView) openCard(20).findViewById(R.id.setting_admin2)).getText().toString());
        // Emptying the cache while card 20 is still the latest dialog makes the card reused for
        // user 21 fall back to offering "设为管理".
        CacheStore.addManagerListResult(null);
        assertEquals("设为管理", ((TextView) openCard(21).findViewById(R.id.setting_admin2)).getText().toString());
    }

    @Test
    public void atFromTheCardOpensTheInputWithTheName() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        openCard(20).findViewById(R.id.chatAtYouLayout).performClick();
        // The input bar opens through main-looper work, so the looper is run before the edit box
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_layout).getVisibility());
        // The edit box is seeded with "@", the nickname and a trailing space.
        assertEquals("@阿木 ", ((TextView) activity.findViewById(R.id.edit)).getText().toString());
    }

    @Test
    public void kickFromTheCardReachesTheKickEndpoint() throws Exception {
        openRoom();
        // The kick button opens a RoomBlackOperDialog; its confirm view sends the kick for user
        // 20.
        openCard(20).findViewById(R.id.kick_down_mic).performClick();
        ((RoomBlackOperDialog) ShadowDialog.getLatestDialog()).confirmView.performClick();
        waitFor("the kick", () -> asked("POST /v1/room/101/kick") != null);
        assertTrue(asked("POST /v1/room/101/kick").contains("user_id=20"));
    }

    @Test
    public void theOwnCardOffersNoFollowChatOrReport() throws Exception {
        openRoom();
        // Id 7 is the logged-in user, so the card is the self variant.
        Dialog card = openCard(7);
        assertTrue(card instanceof MySelfUserCardDialog);
        for (int id : new int[]{R.id.add_follow_layout, R.id.chatAtYouLayout, R.id.priv_chat, R.id.accuse}) {
            assertEquals(View.GONE, card.findViewById(id).getVisibility());
        }
    }

    /** Shows the layer of a reached CP in the room, with the storage permission granted. */
    private static void reachCp() {
        // The permission is granted before the event so that the later save can write the picture.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Message.RelationInvite invite = new Gson().fromJson("{\"data\":{\"relation_title\":\"CP\","
                + "\"invite_user\":{\"id\":7,\"nickname\":\"我\"},\"receive_user\":{\"id\":20,\"nickname\":\"阿木\"}}}", Message.RelationInvite.class);
        // The invite names user 7 as inviter and user 20 as receiver, which the layer title joins.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.MESSAGE_SHOW_CP_SUC, invite);
    }

    @Test
    public void aReachedCpIsSavedAsAPictureAndShared() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        reachCp();
        View layer = activity.findViewById(R.id.reachCpMainLayout);
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertEquals("我 和 阿木 成为了CP", ((TextView) activity.findViewById(R.id.cpTitleTv)).getText().toString());

        activity.findViewById(R.id.saveCpPicBtn).performClick();
        waitFor("the share sheet", new Check() {
            @Override
            public boolean ok() {
                // peek leaves the intent in place, so the later getNextStartedActivity can still
                // read it.
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
        // Exactly one file is expected in the laihouPic folder, and it must be a .png.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "laihouPic").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        // The started intent is a chooser whose EXTRA_INTENT is the SEND intent carrying the
        // picture.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        android.net.Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The stream is a content URI whose last segment is the saved file's name.
        assertEquals(saved[0].getName(), stream.getLastPathSegment());
    }

    @Test
    public void aCpPictureThatCannotBeSavedClosesTheProgress() throws Exception {
        LiveAudioRoomActivity activity = openRoom();
        // A file stands where the pictures' folder would be made.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "laihouPic").createNewFile());
        reachCp();
        activity.findViewById(R.id.saveCpPicBtn).performClick();
        // One second of looper time lets the save attempt fail; the progress dialog must then be
        // hidden and nothing started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The first list under view whose adapter is of that class, or null. */
    private static RecyclerView findList(View view, Class<?> adapterClass) {
        // Depth-first search that returns the first match in child order and skips lists with
        // other adapters.
        if (view instanceof RecyclerView && adapterClass.isInstance(((RecyclerView) view).getAdapter())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findList(((ViewGroup) view).getChildAt(i), adapterClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits for the rank sheet's list that [adapterClass] fills to hold one row, lays it out so the
     * row is bound, and gives that row.
     */
    private View rankSheetRow(final LiveAudioRoomActivity activity, final Class<?> adapterClass, String what) throws Exception {
        // A one-element array lets the anonymous Check hand the found list back to this method.
        final RecyclerView[] list = new RecyclerView[1];
        waitFor(what, new Check() {
            @Override
            public boolean ok() {
                // The sheet is found by its tag; before it shows, the fragment or its dialog is
                // null, and the check simply fails again.
                RoomRankDlg sheet = (RoomRankDlg) activity.getSupportFragmentManager().findFragmentByTag("RoomRankDlg");
                list[0] = sheet == null || sheet.getDialog() == null ? null : findList(sheet.getDialog().getWindow().getDecorView(), adapterClass);
                // Waiting for exactly one item makes sure row 0 will exist after layout.
                return list[0] != null && list[0].getAdapter().getItemCount() == 1;
            }
        });
        // Measuring and laying out at 1000 by 1000 makes the RecyclerView create and bind its
        // first row; without this, getChildAt(0) would be null.
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1000, 1000);
        return list[0].getChildAt(0);
    }

    @Test
    public void theRankSheetShowsTheDayRankAndARowOpensThatUsersCard() throws Exception {
        final LiveAudioRoomActivity activity = openRoom();
        // Argument 1 opens the sheet on the rank page filled by RankAdapter;
        // anOnlineUserWithoutRoomInfoIsListed passes 0 for the online page.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_ROOM_RANK_DLG, 1);
        View row = rankSheetRow(activity, RankAdapter.class, "the day's power rank");
        assertEquals("阿木", ((TextView) row.findViewById(R.id.nick_name)).getText().toString());
        assertEquals("1200", ((TextView) row.findViewById(R.id.cost)).getText().toString());

        row.performClick();
        waitFor("the card of the row's user", new Check() {
            @Override
            public boolean ok() {
                // A tap on the row fetches that user's card, so the data-card request for user 20
                // proves the row opened it.
                return asked("GET /v1/user/20/data-card") != null;
            }
        });
        // The flag records that the card was opened from the rank sheet.
        assertTrue(RoomManager.INSTANCE.getShowUserDataDlgFromRankDlg());
    }

    /** The rank sheet's online page lists a user the server sends without his room info. */
    @Test
    public void anOnlineUserWithoutRoomInfoIsListed() throws Exception {
        // This online user has no room info field at all, unlike the rank entry.
        online = "{\"id\":22,\"nickname\":\"小二二\",\"level\":{\"level\":2}}";
        final LiveAudioRoomActivity activity = openRoom();
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SHOW_ROOM_RANK_DLG, 0);
        View row = rankSheetRow(activity, OnlineUserAdapter.class, "the online users");
        assertEquals("小二二", ((TextView) row.findViewById(R.id.nick_name)).getText().toString());
    }
}
