package com.renranex.roar.ui.live.fragment;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays a game emoji (猜拳, 摇骰子, 爆灯, 麦位机) once on the seat in place of the GIF emoji, and
 * hides it 2400 ms later like the GIF ones.
 */
class RadioEmojiSvgaCallback implements SVGAParser.ParseCompletion {

    final LiveRoomMicSeatListFragmentV2 fragment;
    final LiveRoomMicSeatListFragmentV2.RadioSeatHolder holder;

    RadioEmojiSvgaCallback(LiveRoomMicSeatListFragmentV2 fragment, LiveRoomMicSeatListFragmentV2.RadioSeatHolder holder) {
        this.fragment = fragment;
        this.holder = holder;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        if (holder.emojiSvga == null) {
            return;
        }
        if (holder.emojiGif != null) {
            holder.emojiGif.setVisibility(View.GONE);
        }
        holder.emojiSvga.setVisibility(View.VISIBLE);
        holder.emojiSvga.setImageDrawable(new SVGADrawable(videoItem));
        holder.emojiSvga.setLoops(1);
        holder.emojiSvga.startAnimation();
        Runnable remove = (Runnable) holder.emojiSvga.getTag();
        if (remove != null) {
            holder.emojiSvga.removeCallbacks(remove);
        }
        remove = new RadioEmojiRemoveRunnable(fragment, holder);
        holder.emojiSvga.setTag(remove);
        holder.emojiSvga.postDelayed(remove, 2400);
    }

    @Override
    public void onError() {
    }
}
