package com.renranex.roar.ui.live.fragment;

import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Takes a seat's emoji away once its 2400 ms are over. Each seat holder has its own subclass.
 */
class SeatEmojiRemoveRunnable implements Runnable {

    final GifImageView emojiGif;
    final SVGAImageView emojiSvga;

    SeatEmojiRemoveRunnable(GifImageView emojiGif, SVGAImageView emojiSvga) {
        this.emojiGif = emojiGif;
        this.emojiSvga = emojiSvga;
    }

    @Override
    public void run() {
        if (emojiGif != null) {
            emojiGif.setVisibility(View.GONE);
            emojiGif.setTag(null);
        }
        if (emojiSvga != null) {
            emojiSvga.stopAnimation();
            emojiSvga.setVisibility(View.GONE);
            emojiSvga.setTag(null);
        }
    }
}
