package com.renranex.roar.control.observer;

/**
 * Receives the events of the keys it was registered for with ObserverCenter.addObserver.
 */
public interface IssueObserver {

    /**
     * Called on the main thread.
     *
     * @param key  the key the event was sent with
     * @param data the value passed to notifyDataChanged, or null when none was passed
     */
    void onDataChanged(IssueKey key, Object data);
}
