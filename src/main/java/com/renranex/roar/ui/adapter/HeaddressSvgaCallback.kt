/*
 * Shows a headdress row's animated or static preview once its SVGA file has been parsed. The row's
 * item is looked up from the holder's current adapter position at the moment parsing finishes, not
 * when the parse started. A selected item with an SVGA URL plays the animation and hides the
 * static image; otherwise the animation is hidden. The row at position 0 never shows the static
 * image, so it shows neither view. Parse errors leave the row untouched.
 */
package com.renranex.roar.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.utils.LogUtils

class HeaddressSvgaCallback(private val adapter: HeaddressDecorationAdapter, private val holder: BaseViewHolder?) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        var drawable: SVGADrawable? = null

        // A negative position means the holder is no longer bound to a row, so nothing is touched.
        // A null holder falls back to position 0 and reads the first item.
        if ((holder?.adapterPosition ?: 0) >= 0) {
            val item = adapter.data[holder?.adapterPosition ?: 0] as MyToolItem
            LogUtils.d("my_frame", "index=${holder?.adapterPosition},selected=${item.isSlected},url=${item.svga_url}")
            if (item.isSlected) {//如果是选中状态
                // Row 0 is treated like an item with no SVGA URL, even when it is selected.
                if (TextUtils.isEmpty(item.svga_url) || (holder != null && holder.adapterPosition == 0)) {
                    holder?.getView<SVGAImageView>(R.id.svgaViewIv)?.visibility = View.GONE

                    // Guards the static image so the first row never shows it. The same check is
                    // repeated in the unselected branch.
                    if (holder == null || holder.adapterPosition != 0) {
                        holder?.getView<ImageView>(R.id.picUrlIv)?.visibility = View.VISIBLE
                    }
                } else {
                    drawable = SVGADrawable(videoItem)
                    val view = holder?.getView<SVGAImageView>(R.id.svgaViewIv)

                    if (view != null) {
                        view.visibility = View.VISIBLE
                        view.setImageDrawable(drawable)
                        // A loop count of 0 makes the player repeat without end.
                        view.loops = 0
                        view.startAnimation()
                        holder?.getView<ImageView>(R.id.picUrlIv)?.visibility = View.GONE
                    }
                }
            } else {//如果是取消状态
                // In the unselected state the avatar container is still marked selected.
                holder?.getView<RelativeLayout>(R.id.avatarV)?.isSelected = true
                holder?.getView<SVGAImageView>(R.id.svgaViewIv)?.visibility = View.GONE

                if (holder == null || holder.adapterPosition != 0) {
                    holder?.getView<ImageView>(R.id.picUrlIv)?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Failures are ignored, so the row keeps whatever views were visible before.
     */
    override fun onError() {

    }

}
