/*
 * Parse callback for an SVGA animation. On success it makes the given SVGAImageView visible, wraps
 * the parsed entity in an SVGADrawable and starts it with a loop count of -1. Parse errors are
 * ignored.
 */
package com.renranex.roar.ui.dialog;

import android.view.View;
import android.widget.ImageView;

import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

class SvgaAnimationCallback implements SVGAParser.ParseCompletion {
    final SvgaDialog owner;
    final SVGAImageView imageView;

    SvgaAnimationCallback(SvgaDialog owner, SVGAImageView imageView) {
        this.owner = owner;
        this.imageView = imageView;
    }

    @Override
    public void onError() {
    }

    @Override
    public void onComplete(SVGAVideoEntity videoItem) {
        ImageView giftImageView = this.imageView;
        // Guards against a null view; when the view is null the parsed animation is simply
        // dropped.
        if (giftImageView != null) {
            giftImageView.setVisibility(View.VISIBLE);
            SVGADrawable target = new SVGADrawable(videoItem);
            this.imageView.setImageDrawable(target);
            this.imageView.setLoops(-1);
            this.imageView.startAnimation();
        }
    }
}
