package com.renranex.roar.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A PopupWindow placed relative to an anchor view.
 *
 * vertPos: 0 centred on the anchor, 1 above it, 2 below it, 3 top edges aligned, 4 bottom edges
 * aligned. horizPos: 0 centred on the anchor, 1 left of it, 2 right of it, 3 left edges aligned,
 * 4 right edges aligned. For example (2, 4) puts the popup under the anchor with the right edges
 * in line.
 */
open class RelativePopupWindow(context: Context) : PopupWindow(context) {

    private companion object {
        const val VERTICAL_CENTER = 0
        const val VERTICAL_ABOVE = 1
        const val VERTICAL_ALIGN_TOP = 3
        const val VERTICAL_ALIGN_BOTTOM = 4

        const val HORIZONTAL_CENTER = 0
        const val HORIZONTAL_LEFT = 1
        const val HORIZONTAL_RIGHT = 2
        const val HORIZONTAL_ALIGN_RIGHT = 4
    }

    /**
     * Shows the popup at vertPos and horizPos (see the class comment) relative to anchor, moved
     * further by x and y pixels. With fitInScreen the popup is shown as a drop-down of the anchor
     * and kept inside the screen; without it, it is placed at the computed window position even
     * if part of it falls off screen. The content view must be set.
     */
    open fun showOnAnchor(anchor: View, vertPos: Int, horizPos: Int, x: Int, y: Int, fitInScreen: Boolean) {
        isClippingEnabled = fitInScreen
        val root = anchor.rootView
        contentView.measure(measureSpec(width, root.width), measureSpec(height, root.height))
        val popupWidth = contentView.measuredWidth
        val popupHeight = contentView.measuredHeight

        // Offsets start at the anchor's bottom-left corner, the place of a plain drop-down.
        var offsetX = x
        var offsetY = y
        if (!fitInScreen) {
            val location = IntArray(2)
            anchor.getLocationInWindow(location)
            offsetX += location[0]
            offsetY += location[1] + anchor.height
        }
        when (vertPos) {
            VERTICAL_ABOVE -> offsetY -= popupHeight + anchor.height
            VERTICAL_ALIGN_BOTTOM -> offsetY -= popupHeight
            VERTICAL_CENTER -> offsetY -= anchor.height / 2 + popupHeight / 2
            VERTICAL_ALIGN_TOP -> offsetY -= anchor.height
            // Below the anchor is where the offsets already point.
        }
        when (horizPos) {
            HORIZONTAL_LEFT -> offsetX -= popupWidth
            HORIZONTAL_ALIGN_RIGHT -> offsetX -= popupWidth - anchor.width
            HORIZONTAL_CENTER -> offsetX += anchor.width / 2 - popupWidth / 2
            HORIZONTAL_RIGHT -> offsetX += anchor.width
            // Left edges aligned is where the offsets already point.
        }
        if (fitInScreen) {
            showAsDropDown(anchor, offsetX, offsetY, Gravity.NO_GRAVITY)
        } else {
            showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY)
        }
    }

    /**
     * MATCH_PARENT takes the anchor's window size, WRAP_CONTENT at most that size, any other value
     * is an exact size in pixels.
     */
    private fun measureSpec(size: Int, windowSize: Int): Int = when (size) {
        ViewGroup.LayoutParams.MATCH_PARENT -> View.MeasureSpec.makeMeasureSpec(windowSize, View.MeasureSpec.EXACTLY)
        ViewGroup.LayoutParams.WRAP_CONTENT ->
            if (windowSize > 0) View.MeasureSpec.makeMeasureSpec(windowSize, View.MeasureSpec.AT_MOST)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        else -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
    }
}
