/*
 * Checks that the room screen swaps its play-mode fragments when a display mode is published under
 * ISSUE_KEY_ROOM_DISP_MODE through ObserverCenter. The server answers every request with a bare
 * code 0, since only the room built from the given user and room JSON matters here. show publishes
 * a mode, idles the main looper so the fragment transaction runs, then returns whatever sits in
 * the given container. The single test walks from the jiaoyou mode through wodi and PK to the
 * common mode, checking each new container and that the one before it was emptied.
 */
package com.renranex.roar.ui.live.activity;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.ui.live.fragment.JiaoyouEffectFragment;
import com.renranex.roar.ui.live.fragment.RoomPKFragment;
import com.renranex.roar.ui.live.fragment.WodiGameFragment;

import java.io.IOException;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Play-mode switching in the room screen: each display mode attaches its own fragment and drops
 * the others, and the common mode drops them all.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomPlayModeTest {

    private static MockWebServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets the same answer; the room's own details come from the JSON given
                // to RoomTestSupport.open.
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() {
        try {
            // Shutdown may throw IOException, which is caught so the class can still finish.
            server.shutdown();
        } catch (IOException e) {
            // A socket's thread may outlive the test; the server is left to the JVM's end.
        }
    }

    private static LiveAudioRoomActivity openRoom() {
        // Opens room 101 with room_type 1 and null as the third argument, returning only the
        // activity.
        return RoomTestSupport.open("{\"id\":7,\"nickname\":\"我\",\"notify_switch_data\":{\"enable_slide_switch_room\":true}}", "{\"code\":0,\"id\":101,\"title\":\"夜话\",\"room_type\":1}", null).activity();
    }

    private static Fragment show(LiveAudioRoomActivity room, int mode, int container) {
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_DISP_MODE, mode);
        // The mode change is applied through the main looper, so idling it lets the transaction
        // run before the container is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return room.getSupportFragmentManager().findFragmentById(container);
    }

    @Test
    public void eachModeAttachesItsFragmentAndDropsTheOthers() {
        LiveAudioRoomActivity room = openRoom();
        FragmentManager fragments = room.getSupportFragmentManager();

        assertTrue(show(room, LiveAudioRoomActivity.ROOM_DISP_JIAOYOU, R.id.jiaoyou_effect_layout) instanceof JiaoyouEffectFragment);

        assertTrue(show(room, LiveAudioRoomActivity.ROOM_DISP_WODI, R.id.wodiLayout) instanceof WodiGameFragment);
        // Switching to wodi removed the jiaoyou fragment.
        assertNull(fragments.findFragmentById(R.id.jiaoyou_effect_layout));

        assertTrue(show(room, LiveAudioRoomActivity.ROOM_DISP_PK, R.id.roomPkLayout) instanceof RoomPKFragment);
        // Switching to PK removed the wodi fragment.
        assertNull(fragments.findFragmentById(R.id.wodiLayout));

        // The common mode leaves all three containers empty: PK here, and jiaoyou and wodi in the
        // next two lines.
        assertNull(show(room, LiveAudioRoomActivity.ROOM_DISP_COMMOM, R.id.roomPkLayout));
        assertNull(fragments.findFragmentById(R.id.jiaoyou_effect_layout));
        assertNull(fragments.findFragmentById(R.id.wodiLayout));
    }
}
