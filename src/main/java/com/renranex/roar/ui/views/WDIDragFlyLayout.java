package com.renranex.roar.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The room screen's content, dragged up or down with a finger: a drag over a fifth of the height
 * flies the content out and moves to the next (up) or previous (down) room; a shorter one springs
 * back. showContentView brings the content back once the next room shows.
 *
 * setEnableLayout turns the whole gesture off (a dialog or the input bar is open),
 * setEnableManualScroll the user's switch for it.
 */
public class WDIDragFlyLayout extends FrameLayout {

    public interface OnRoomChangedListener {
        /**
         * The content flew out; curPos is the position of the room left.
         */
        void onPreRoomChanged(int curPos);
    }

    private OnRoomChangedListener preListener;
    private boolean enableLayout = true;
    private boolean enableManualScroll = true;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;
    protected int curPos;

    public WDIDragFlyLayout(Context context) {
        this(context, null);
    }

    public WDIDragFlyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRoomChangedListener(OnRoomChangedListener listener) {
        preListener = listener;
    }

    public void setEnableLayout(boolean enable) {
        enableLayout = enable;
    }

    public void setEnableManualScroll(boolean enable) {
        enableManualScroll = enable;
    }

    /**
     * There is a room to move to; the list of rooms is the subclass's.
     */
    protected boolean canFly() {
        return true;
    }

    /**
     * Moves to the room after (1) or before (-1) the current one.
     */
    protected void onFly(int direction) {
    }

    public void showContentView() {
        setContentOffset(0);
    }

    private void setContentOffset(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(offset);
        }
    }

    private boolean dragAllowed() {
        return enableLayout && enableManualScroll && canFly();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragAllowed()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragAllowed()) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                setContentOffset(dy);
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (Math.abs(dy) > Math.max(touchSlop, getHeight() / 5)) {
                    // Swiping up leaves the content above the screen and goes to the next room.
                    int direction = dy < 0 ? 1 : -1;
                    setContentOffset(-direction * Math.max(getHeight(), 1));
                    if (preListener != null) {
                        preListener.onPreRoomChanged(curPos);
                    }
                    onFly(direction);
                } else {
                    showContentView();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                showContentView();
                return true;
            default:
                return true;
        }
    }
}
