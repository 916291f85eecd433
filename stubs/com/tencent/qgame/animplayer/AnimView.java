/*
 * Stands in for AnimView of Tencent's VAP player (com.tencent.qgame.animplayer), which is not
 * served. The real view decodes an mp4 animation with an alpha channel onto a texture; this
 * stand-in is an empty FrameLayout that never plays anything, so stopping it has nothing to stop.
 */
package com.tencent.qgame.animplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AnimView extends FrameLayout {

    public AnimView(Context context) {
        super(context);
    }

    public AnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Stops the animation being played, if any. */
    public void stopPlay() {
    }
}
