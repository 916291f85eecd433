package com.renranex.roar.control.observer;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The app's event bus. Observers register per key and are called on the main thread: an event
 * sent from the main thread is delivered at once, one sent from another thread is posted to the
 * main thread.
 */
public class ObserverCenter {

    private static volatile ObserverCenter instance;

    private final Map<IssueKey, List<IssueObserver>> observers = new EnumMap<>(IssueKey.class);

    private Handler mainHandler;

    private ObserverCenter() {
    }

    public static ObserverCenter getInstance() {
        if (instance == null) {
            synchronized (ObserverCenter.class) {
                if (instance == null) {
                    instance = new ObserverCenter();
                }
            }
        }
        return instance;
    }

    /**
     * Registering the same observer twice for a key has no further effect.
     */
    public synchronized void addObserver(IssueKey key, IssueObserver observer) {
        List<IssueObserver> list = observers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(key, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /**
     * Removes the observer from every key it was registered for.
     */
    public synchronized void removeObserver(IssueObserver observer) {
        for (List<IssueObserver> list : observers.values()) {
            list.remove(observer);
        }
    }

    /**
     * Removes the observer from key alone.
     */
    public synchronized void removeObserver(IssueKey key, IssueObserver observer) {
        List<IssueObserver> list = observers.get(key);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void notifyDataChanged(IssueKey key) {
        notifyDataChanged(key, null);
    }

    public void notifyDataChanged(final IssueKey key, final Object data) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(key, data);
        } else {
            mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    dispatch(key, data);
                }
            });
        }
    }

    private synchronized Handler mainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private synchronized boolean isRegistered(IssueKey key, IssueObserver observer) {
        List<IssueObserver> list = observers.get(key);
        return list != null && list.contains(observer);
    }

    /**
     * Works on a copy of the list, so an observer may add or remove observers while it is called;
     * one removed by an earlier observer of the same event is not called.
     */
    private void dispatch(IssueKey key, Object data) {
        List<IssueObserver> targets;
        synchronized (this) {
            List<IssueObserver> list = observers.get(key);
            if (list == null || list.isEmpty()) {
                return;
            }
            targets = new ArrayList<>(list);
        }
        for (IssueObserver observer : targets) {
            if (isRegistered(key, observer)) {
                observer.onDataChanged(key, data);
            }
        }
    }
}
