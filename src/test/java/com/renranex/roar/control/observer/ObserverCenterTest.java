/*
 * Checks the shared ObserverCenter singleton under Robolectric. An observer registered for an
 * IssueKey receives that key's events with their data, and events sent from another thread arrive
 * on the main looper. Removal stops later deliveries. The instance outlives each test, so each
 * test removes the observers it added.
 */
package com.renranex.roar.control.observer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ObserverCenterTest {

    private static class Recorder implements IssueObserver {
        final List<Object> seen = new ArrayList<>();

        @Override
        public void onDataChanged(IssueKey key, Object data) {
            // Records a "key=data" string, so one list comparison checks both the key and the
            // value of each delivery.
            seen.add(key + "=" + data);
        }
    }

    @Test
    public void deliversKeyAndValueToItsObserversUntilRemoved() {
        ObserverCenter center = ObserverCenter.getInstance();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        Recorder other = new Recorder();
        center.addObserver(IssueKey.ISSUE_JOIN_MIC_SUCCESS, first);
        center.addObserver(IssueKey.ISSUE_JOIN_MIC_SUCCESS, second);
        center.addObserver(IssueKey.ISSUE_KEY_DIALOG_OPEN, other);

        center.notifyDataChanged(IssueKey.ISSUE_JOIN_MIC_SUCCESS, 5);
        center.removeObserver(first);
        center.notifyDataChanged(IssueKey.ISSUE_JOIN_MIC_SUCCESS, 6);
        // Deliveries wait on the main looper, and first is removed before this runs. The assertion
        // below still expects first to hold the 5, so an event goes to the observers registered
        // when it was notified.
        ShadowLooper.idleMainLooper();

        assertEquals("[ISSUE_JOIN_MIC_SUCCESS=5]", first.seen.toString());
        assertEquals("[ISSUE_JOIN_MIC_SUCCESS=5, ISSUE_JOIN_MIC_SUCCESS=6]", second.seen.toString());
        assertEquals("[]", other.seen.toString());
        center.removeObserver(second);
        center.removeObserver(other);
    }

    @Test
    public void eventSentOffTheMainThreadArrivesOnIt() throws Exception {
        final Thread[] deliveredOn = new Thread[1];
        IssueObserver observer = (key, data) -> deliveredOn[0] = Thread.currentThread();
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_DIALOG_OPEN, observer);
        // Uses the key-only overload. join makes sure the notify call has returned before the main
        // looper is drained.
        Thread sender = new Thread(() -> ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_DIALOG_OPEN));
        sender.start();
        sender.join();
        ShadowLooper.idleMainLooper();
        assertEquals(android.os.Looper.getMainLooper().getThread(), deliveredOn[0]);
        ObserverCenter.getInstance().removeObserver(observer);
    }
}
