package com.renranex.roar.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.util.LruCache
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import java.io.File

/**
 * Loads network pictures into views through Glide. The default picture shows while loading, and
 * stays for a null or empty url and for a failed load. Loads for a view whose activity is
 * finishing or gone are skipped, as Glide refuses them.
 */
object ImageLoader2 {

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Bitmaps that getBitmapForCache hands out, by url and size; at most 1/16 of the heap.
     */
    private val bitmapCache = object : LruCache<String, Bitmap>((Runtime.getRuntime().maxMemory() / 16).toInt()) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    /**
     * url into view, cropped to fill it, at the view's size.
     */
    @JvmStatic
    fun requestImage(view: ImageView?, url: String?, defaultRes: Int) {
        view ?: return
        if (!canLoad(view.context)) return
        Glide.with(view).load(url).centerCrop()
            .placeholder(defaultRes).error(defaultRes).fallback(defaultRes)
            .into(view)
    }

    /**
     * url into view, cropped to fill it, decoded at width × height pixels.
     */
    @JvmStatic
    fun requestImage(view: ImageView?, url: String?, width: Int, height: Int, defaultRes: Int) {
        view ?: return
        if (!canLoad(view.context)) return
        sized(Glide.with(view).load(url).centerCrop(), width, height)
            .placeholder(defaultRes).error(defaultRes).fallback(defaultRes)
            .into(view)
    }

    /**
     * url into view whole, uncropped (the view's scale type places it), decoded at width × height
     * pixels. Int.MAX_VALUE or a size of 0 or less leaves the size to the view.
     */
    @JvmStatic
    fun requestImage2(view: ImageView?, url: String?, width: Int, height: Int, defaultRes: Int) {
        view ?: return
        if (!canLoad(view.context)) return
        sized(Glide.with(view).load(url).dontTransform(), width, height)
            .placeholder(defaultRes).error(defaultRes).fallback(defaultRes)
            .into(view)
    }

    /**
     * url as view's background. The default picture is the background until the load succeeds.
     */
    @JvmStatic
    fun requestBg(view: View?, url: String?, defaultRes: Int) {
        view ?: return
        view.setBackgroundResource(defaultRes)
        if (url.isNullOrEmpty() || !canLoad(view.context)) return
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                getView().background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                getView().setBackgroundResource(defaultRes)
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                getView().setBackgroundResource(defaultRes)
            }
        })
    }

    /**
     * Downloads url into Glide's disk cache; target gets the cached file.
     */
    @JvmStatic
    fun getCacheImageDir(context: Context, url: String?, target: Target<File>) {
        if (!canLoad(context)) return
        Glide.with(context).downloadOnly().load(url).into(target)
    }

    /**
     * The bitmap of url at about width × height if an earlier call already loaded it, else null.
     * A miss starts the load in the background, so a later call for the same url and size finds
     * it.
     */
    @JvmStatic
    fun getBitmapForCache(context: Context, url: String?, width: Int, height: Int): Bitmap? {
        if (url.isNullOrEmpty()) return null
        val key = "$url@${width}x$height"
        val cached = bitmapCache.get(key)
        if (cached != null && !cached.isRecycled) return cached
        val appContext = context.applicationContext
        // Glide starts loads on the main thread only.
        mainHandler.post {
            sized(Glide.with(appContext).asBitmap().load(url), width, height)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        // A copy, so that Glide's pool cannot recycle what the cache hands out.
                        resource.config?.let { bitmapCache.put(key, resource.copy(it, false)) }
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        return null
    }

    private fun <T> sized(request: RequestBuilder<T>, width: Int, height: Int): RequestBuilder<T> {
        if (width <= 0 || height <= 0 || width == Int.MAX_VALUE || height == Int.MAX_VALUE) return request
        return request.override(width, height)
    }

    private fun canLoad(context: Context?): Boolean {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return !c.isFinishing && !c.isDestroyed
            c = c.baseContext
        }
        return context != null
    }
}
