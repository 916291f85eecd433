package com.renranex.roar.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by name, kept up to a size in bytes; the least recently used go first.
 */
public class BitmapLruCache extends LruCache<String, Bitmap> {

    public BitmapLruCache(int maxBytes) {
        super(Math.max(maxBytes, 1));
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
