/*
 * Builds a one-shot gift animation. Each call inflates the gift layout, loads the gift image into
 * it and attaches the layout over the current activity's window. It then returns an AnimatorSet
 * that pops the image in from mid-screen, holds it and sends it away. Both functions share the
 * pop-in phase and differ only in the exit path and in how the end is handled. The view is
 * attached while the set is built and detached only from an end listener, so callers should start
 * the returned set.
 */
package com.renranex.roar.utils

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import com.lianlwl.erpang.R
import unnamed.ActivityManager2
import unnamed.Function0Callback

object GiftAnimationUtils {

    fun getGiftAnimation(context: Context, giftUrl: String): AnimatorSet? {
        // Inflated with a null root, so the layout's own root has no parent params until it gets
        // MATCH_PARENT params when it is added to the decor view below.
        val giftAnimView = LayoutInflater.from(context).inflate(R.layout.gift_anim_layout, null, false)
        val animView = giftAnimView.findViewById<ImageView>(R.id.ivGift)
        // The image request is sized 100dp by 100dp and falls back to icon_gift_default.
        ImageLoader2.requestImage2(animView, giftUrl,DensityUtils.dp2px(100),DensityUtils.dp2px(100), R.drawable.icon_gift_default)
        (animView.layoutParams as? RelativeLayout.LayoutParams)?.run {
            topMargin = DensityUtils.getHeightPixels() / 2
            animView.layoutParams = this
        }

        val scaleInX = ObjectAnimator.ofFloat(animView, "scaleX", 0f, 1.0f).apply {
            duration = 750
        }
        val scaleInY = ObjectAnimator.ofFloat(animView, "scaleY", 0f, 1.0f).apply {
            duration = 750
        }
        // The image rises by half the screen height. The Int division happens before toFloat, so H
        // = 2001 gives -1000f.
        val translateInY = ObjectAnimator.ofFloat(animView, "translationY", 0f, -(DensityUtils.getHeightPixels() / 2).toFloat()).apply {
            duration = 750
            interpolator = AccelerateDecelerateInterpolator()
        }
        val alphaIn = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1.0f).apply {
            duration = 750
        }

        val scaleOutX = ObjectAnimator.ofFloat(animView, "scaleX", 1.0f, 0f).apply {
            duration = 600
        }
        val scaleOutY = ObjectAnimator.ofFloat(animView, "scaleY", 1.0f, 0f).apply {
            duration = 600
        }
        // The exit continues from where the entry ended. With H = 2000 it moves from -1000 to
        // -2000, carrying the image a further half screen up while it shrinks and fades.
        val translateOutY = ObjectAnimator.ofFloat(animView, "translationY", -(DensityUtils.getHeightPixels() / 2).toFloat(), -(DensityUtils.getHeightPixels().toFloat())).apply {
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
        }
        val alphaOut = ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 0f).apply {
            duration = 600
        }

        return AnimatorSet().apply {

			// In phase: all four animators start together at time 0 and run for 750 ms.
			play(scaleInX).with(scaleInY).with(translateInY).with(alphaIn)
            // after(1500) delays the exit by 1500 ms from the set's start. The image holds fully
            // visible from 750 to 1500 ms and is gone at 2100 ms.
            play(scaleOutX).with(scaleOutY).with(translateOutY).with(alphaOut).after(1500)

			val curActivity = ActivityManager2.instance().currentActivity
			if (curActivity != null) {
				val window = curActivity.window
				val rootLayout = window.decorView as ViewGroup
				val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
				rootLayout.addView(giftAnimView, layoutParams)
				addListener(object : AnimatorListenerAdapter() {
					override fun onAnimationEnd(animation: Animator) {
						// Android also calls onAnimationEnd after cancel(), so a cancelled set
						// still detaches the view.
						rootLayout.removeView(giftAnimView)
					}
				})
				return this
			} else {
                // Without a current activity there is no window to attach the view to, so the
                // caller gets null and has nothing to start.
                return null
            }
        }
    }

    /**
     * This has the same pop-in and timing as getGiftAnimation. The exit drops and slides right
     * instead of rising, and the end is handled by a GiftAnimationEndListener.
     */
    fun getGiftAnimationForList(context: Context, giftUrl: String, endListener: Function0Callback<Unit>): AnimatorSet? {
        val giftAnimView = LayoutInflater.from(context).inflate(R.layout.gift_anim_layout, null, false)
        val animView = giftAnimView.findViewById<ImageView>(R.id.ivGift)
        ImageLoader2.requestImage2(animView, giftUrl,DensityUtils.dp2px(100),DensityUtils.dp2px(100),R.drawable.icon_gift_default)
        (animView.layoutParams as? RelativeLayout.LayoutParams)?.run {
            topMargin = DensityUtils.getHeightPixels() / 2
            animView.layoutParams = this
        }


        val scaleInX = ObjectAnimator.ofFloat(animView, "scaleX", 0f, 1.0f).apply {
            duration = 750
        }
        val scaleInY = ObjectAnimator.ofFloat(animView, "scaleY", 0f, 1.0f).apply {
            duration = 750
        }
        val translateInY = ObjectAnimator.ofFloat(animView, "translationY", 0f, -(DensityUtils.getHeightPixels() / 2).toFloat()).apply {
            duration = 750
            interpolator = AccelerateDecelerateInterpolator()
        }
        val alphaIn = ObjectAnimator.ofFloat(animView, "alpha", 0f, 1.0f).apply {
            duration = 750
        }

        val scaleOutX = ObjectAnimator.ofFloat(animView, "scaleX", 1.0f, 0f).apply {
            duration = 600
        }
        val scaleOutY = ObjectAnimator.ofFloat(animView, "scaleY", 1.0f, 0f).apply {
            duration = 600
        }
        val alphaOut = ObjectAnimator.ofFloat(animView, "alpha", 1.0f, 0f).apply {
            duration = 600
        }
        // The exit falls from -H/2 to +100 px, ending 100 px below its laid-out position. For
        // example, H = 2000 goes from -1000 to 100.
        val translateOutY = ObjectAnimator.ofFloat(animView, "translationY", -(DensityUtils.getHeightPixels() / 2).toFloat(), 100f).apply {
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
        }
        // The image drifts right by half the screen width at constant speed while it falls, for
        // example 0 to 540 for a width of 1080.
        val translateOutX = ObjectAnimator.ofFloat(animView, "translationX", 0f, (DensityUtils.getWidthPixels() / 2).toFloat()).apply {
            duration = 600
            interpolator = LinearInterpolator()

        }

        return AnimatorSet().apply {
            play(scaleInX).with(scaleInY).with(translateInY).with(alphaIn)
            play(scaleOutX).with(scaleOutY).with(translateOutY).with(translateOutX).with(alphaOut).after(1500)

			val curActivity = ActivityManager2.instance().currentActivity
			if (curActivity != null) {
				val window = curActivity.window
				val rootLayout = window.decorView as ViewGroup
				val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
				rootLayout.addView(giftAnimView, layoutParams)

				// The listener is built from endListener, the decor view and the attached gift
				// view.
				addListener(GiftAnimationEndListener(endListener, rootLayout, giftAnimView))
				return this
			} else {
                return null
            }
        }
    }
}
