/*
 * Builds each avatar in code as a square ImageView rather than inflating a layout, filling it by
 * position from the fixed list of waiting users.
 */
package com.renranex.roar.ui.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lianlwl.erpang.R
import com.renranex.roar.entity.LoveUserData
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2

/**
 * The avatars of the users waiting for a love match.
 */
class LoveMatchAdapter(private val context: Context?, private val users: List<LoveUserData>) : RecyclerView.Adapter<LoveMatchAdapter.Holder>() {

    class Holder(val avatar: ImageView) : RecyclerView.ViewHolder(avatar)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        /**
         * 48dp square avatars, each with an 8dp gap on its right.
         */
        val size = DensityUtils.dp2px(48)
        /**
         * Falls back to the parent's context when none was passed, so a null context still yields
         * a view.
         */
        val view = ImageView(context ?: parent.context)
        view.layoutParams = ViewGroup.MarginLayoutParams(size, size).apply { rightMargin = DensityUtils.dp2px(8) }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val user = users[position]
        // The placeholder depends on sex: 1 gives the male icon, any other value the female one.
        ImageLoader2.requestImage(holder.avatar, user.avatar,
                if (user.sex == 1) R.drawable.icon_love_math_male else R.drawable.icon_love_math_female)
    }

    override fun getItemCount(): Int = users.size
}
