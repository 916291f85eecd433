package com.renranex.roar.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.renranex.roar.result.Item;
import com.renranex.roar.ui.views.WDIDragFlyLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The room screen's swipe layout with its list of rooms: a completed swipe announces the room
 * after or before the current one, going round at either end.
 */
public class LiveRoomVerticalScrollableViewGroup extends WDIDragFlyLayout {

    public interface OnRoomChangedListener {
        void onRoomChanged(Item item);
    }

    private final List<Item> items = new ArrayList<>();
    private OnRoomChangedListener listener;

    public LiveRoomVerticalScrollableViewGroup(Context context) {
        super(context);
    }

    public LiveRoomVerticalScrollableViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRoomChangedListener(OnRoomChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The rooms to swipe through, the current one being the room with id currRoomId (the first
     * when it is not in the list).
     */
    public void setDataList(List<Item> list, int currRoomId) {
        items.clear();
        items.addAll(list);
        curPos = 0;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == currRoomId) {
                curPos = i;
            }
        }
    }

    /**
     * A fresh list of rooms; the current position stays, within the new list.
     */
    public void updateDataList(List<Item> list) {
        items.clear();
        items.addAll(list);
        if (curPos >= items.size()) {
            curPos = 0;
        }
    }

    @Override
    protected boolean canFly() {
        return items.size() >= 2;
    }

    @Override
    protected void onFly(int direction) {
        curPos = (curPos + direction + items.size()) % items.size();
        if (listener != null) {
            listener.onRoomChanged(items.get(curPos));
        }
    }
}
