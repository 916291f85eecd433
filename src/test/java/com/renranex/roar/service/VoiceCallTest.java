/*
 * Walks private voice calls through the call service, the call screen and the call notice dialog.
 * Socket events are simulated by publishing to ObserverCenter directly, and HTTP goes to a
 * MockWebServer that answers code 0 to everything and logs each request as "METHOD path". The
 * token "me" is cached in CacheStore, so each expected path ends in access_token=me. Because the
 * requests leave asynchronously, waitForRequest polls the log and idles the main looper until the
 * expected prefix shows up.
 */
package com.renranex.roar.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lianlwl.erpang.R;
import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.entity.Message;
import com.renranex.roar.result.AccessTokenResult;
import com.renranex.roar.storage.cache.CacheStore;
import com.renranex.roar.ui.dialog.ConfirmDialog;
import com.renranex.roar.ui.dialog.EscortCallDialogHelper;
import com.renranex.roar.ui.escortvoice.EscortVoiceDetailActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A one-to-one call: it comes in, is answered, connects, counts its time and is hung up. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {

    private static MockWebServer server;
    /**
     * Copy-on-write because the dispatch thread appends while waitForRequest iterates.
     */
    private static final List<String> requests = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                requests.add(request.getMethod() + " " + request.getPath());
                return new MockResponse().setBody("{\"code\":0}");
            }
        });
        server.start();
        System.setProperty("roar.server", server.url("/").toString());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /**
     * Up to 50 rounds of 100 ms, about five seconds, idling the main looper between checks; it
     * matches by prefix and fails with the whole log if nothing matches.
     */
    private static void waitForRequest(String start) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            for (String r : requests) if (r.startsWith(start)) return;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError(start + " not in " + requests);
    }

    @Test
    public void callAnsweredThenHungUp() throws Exception {
        AccessTokenResult token = new AccessTokenResult();
        token.setAccess_token("me");
        // The call paths use this cached token rather than UserSession.
        CacheStore.addAccessTokenResult(token);
        // The service is running before the incoming-call notice is published.
        PrivAudioChatForeGroundService service =
                Robolectric.buildService(PrivAudioChatForeGroundService.class).create().startCommand(0, 1).get();
        Gson gson = new Gson();
        // The call_id c9 in this notice is the one the answer and end paths below must carry.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_VOICE_CALL_INCOME, gson.fromJson(
                "{\"data\":{\"call_id\":\"c9\",\"token\":\"t9\",\"user\":{\"id\":5}}}", Message.EscortVoiceCallIncome.class));

        // The extra marks the screen as the called side; the bare Intent gets its component from
        // setClassName.
        Intent intent = new Intent().putExtra(EscortVoiceDetailActivity.getUI_CALL_DIRECTION(), EscortVoiceDetailActivity.getUI_CALLED());
        EscortVoiceDetailActivity screen = Robolectric.buildActivity(EscortVoiceDetailActivity.class,
                intent.setClassName("com.lianlwl.erpang", EscortVoiceDetailActivity.class.getName())).setup().get();
        screen.findViewById(R.id.answerBtn).performClick();
        waitForRequest("POST /v1/escort/voice/c9/answer?access_token=me");

        // The server's answer and start come as socket messages.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_VOICE_CALL_ANSWER, gson.fromJson(
                "{\"data\":{\"channel_name\":\"c9\"}}", Message.EscortVoiceAnswer.class));
        // The start notice carries no data; the toast and state text are checked right after it,
        // with no looper idle in between.
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_VOICE_CALL_START, new Message.EscortVoiceCallStart());
        assertEquals("已接通", ShadowToast.getTextOfLatestToast());
        TextView state = screen.findViewById(R.id.callStateTv);
        assertEquals("通话中", state.getText().toString());

        TextView time = screen.findViewById(R.id.callTimeTv);
        // Polls up to 30 rounds, advancing the main looper clock 100 ms each round, until the
        // timer leaves 00:00.
        for (int i = 0; i < 30 && time.getText().toString().equals("00:00"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Accepts any reading from 00:01 to 00:09, since the exact second depends on how many
        // rounds ran.
        assertTrue(time.getText().toString(), time.getText().toString().startsWith("00:0") && !time.getText().toString().equals("00:00"));

        screen.findViewById(R.id.hangUpBtn).performClick();
        waitForRequest("POST /v1/escort/voice/c9/end?access_token=me");
        // Hanging up must send the end request, stop the service itself and finish the screen.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aCallNoticeNamesTheCallerAndItsScreenAnswersAndEndsTheCall() throws Exception {
        AccessTokenResult token = new AccessTokenResult();
        token.setAccess_token("me");
        CacheStore.addAccessTokenResult(token);
        // A plain activity whose started-activity record is read after the dialog's confirm button
        // is clicked.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EscortCallDialogHelper.showEscortCallAnswerNotifyDlg(new Gson().fromJson(
                "{\"data\":{\"call_id\":\"c7\",\"user\":{\"id\":6,\"nickname\":\"小六\"}}}", Message.EscortCall.class));
        // The latest dialog must be the call notice, a ConfirmDialog naming the caller from the
        // message's nickname.
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertEquals("小六 邀请你语音通话", dialog.getContentText().toString());
        dialog.findViewById(R.id.confirm_positive_button).performClick();

        // Built from the intent the confirm click started, so the screen receives the same call
        // data as the dialog.
        EscortVoiceDetailActivity screen = Robolectric.buildActivity(EscortVoiceDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The screen shows the same caller text as the dialog.
        assertEquals("小六 邀请你语音通话", ((TextView) screen.findViewById(R.id.callStateTv)).getText().toString());
        screen.findViewById(R.id.answerBtn).performClick();
        // The call_id c7 from the notice appears in both the answer and end paths.
        waitForRequest("POST /v1/escort/voice/c7/answer?access_token=me");
        screen.findViewById(R.id.hangUpBtn).performClick();
        waitForRequest("POST /v1/escort/voice/c7/end?access_token=me");
    }
}
