package com.renranex.roar.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

import com.opensource.svgaplayer.SVGAImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * A player's face in the spy game (谁是卧底): a small seat of the game layout shows its emoji and
 * magic effects on these views.
 */
public class SpyGameItemView extends FrameLayout {

    private final SVGAImageView svgaEmojiView;
    private final GifImageView gifEmojiView;
    private final SVGAImageView svgaMagicView;

    public SpyGameItemView(Context context) {
        super(context);
        svgaEmojiView = new SVGAImageView(context);
        gifEmojiView = new GifImageView(context);
        svgaMagicView = new SVGAImageView(context);
        addView(svgaEmojiView);
        addView(gifEmojiView);
        addView(svgaMagicView);
    }

    public SVGAImageView getSvgaEmojiView() {
        return svgaEmojiView;
    }

    public GifImageView getGifEmojiView() {
        return gifEmojiView;
    }

    public SVGAImageView getSvgaMagicView() {
        return svgaMagicView;
    }
}
