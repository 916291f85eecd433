/*
 * SVGA parse completion for the user card. A decoded animation is made visible, set as an
 * SVGADrawable and started in the given view. A failed decode hides the view.
 */
package com.renranex.roar.ui.dialog;

import android.view.View;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

/**
 * Plays a decoded SVGA in the card's view.
 */
class SvgaDecodeCallback implements SVGAParser.ParseCompletion {
    final UserCardDialog dialog;
    final SVGAImageView imageView;

    SvgaDecodeCallback(UserCardDialog dialogVar, SVGAImageView imageViewVar) {
        dialog = dialogVar;
        imageView = imageViewVar;
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageDrawable(new SVGADrawable(videoItem));
        imageView.startAnimation();
    }

    @Override
    public void onError() {
        // INVISIBLE rather than GONE keeps the view's space in the layout.
        imageView.setVisibility(View.INVISIBLE);
    }
}
