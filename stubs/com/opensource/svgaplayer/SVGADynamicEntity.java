/*
 * Stands in for SVGADynamicEntity of SVGAPlayer (com.opensource.svgaplayer), which is not served:
 * the images that replace named layers of an animation (such as a user's avatar). The stand-in
 * keeps them, though nothing paints them.
 */
package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

public class SVGADynamicEntity {

    private final Map<String, Bitmap> images = new HashMap<>();

    /** Puts {@code bitmap} in place of the layer named {@code forKey}. */
    public void setDynamicImage(Bitmap bitmap, String forKey) {
        images.put(forKey, bitmap);
    }
}
