package com.renranex.roar.ui.live.fragment;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import pl.droidsonroids.gif.GifImageView;

/**
 * Plays a game emoji (猜拳, 摇骰子, 爆灯, 麦位机) once on a seat in place of the GIF emoji, and
 * hides it 2400 ms later like the GIF ones. Each seat holder has its own subclass.
 */
class SeatEmojiSvgaCallback implements SVGAParser.ParseCompletion {

    final GifImageView emojiGif;
    final SVGAImageView emojiSvga;
    final Runnable remove;

    SeatEmojiSvgaCallback(GifImageView emojiGif, SVGAImageView emojiSvga, Runnable remove) {
        this.emojiGif = emojiGif;
        this.emojiSvga = emojiSvga;
        this.remove = remove;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        if (emojiSvga == null) {
            return;
        }
        if (emojiGif != null) {
            emojiGif.setVisibility(View.GONE);
        }
        emojiSvga.setVisibility(View.VISIBLE);
        emojiSvga.setImageDrawable(new SVGADrawable(videoItem));
        emojiSvga.setLoops(1);
        emojiSvga.startAnimation();
        Runnable previous = (Runnable) emojiSvga.getTag();
        if (previous != null) {
            emojiSvga.removeCallbacks(previous);
        }
        emojiSvga.setTag(remove);
        emojiSvga.postDelayed(remove, 2400);
    }

    @Override
    public void onError() {
    }
}
