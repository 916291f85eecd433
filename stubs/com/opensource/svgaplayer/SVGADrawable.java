/*
 * Stands in for SVGADrawable of SVGAPlayer (com.opensource.svgaplayer), which is not served. The
 * real drawable paints the current frame of an animation, with the images and texts of a
 * SVGADynamicEntity put in; this stand-in paints nothing.
 */
package com.opensource.svgaplayer;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class SVGADrawable extends Drawable {

    public SVGADrawable(SVGAVideoEntity videoItem) {
    }

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
