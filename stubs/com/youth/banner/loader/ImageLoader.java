/*
 * Stands in for ImageLoader of the youth banner library 1.x (com.youth.banner), which is not
 * served: makes the view of each picture of a Banner and loads the picture into it.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    /** The view that shows one picture; a plain ImageView unless overridden. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    /** Loads the picture {@code path} (one item of Banner.setImages) into {@code imageView}. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
