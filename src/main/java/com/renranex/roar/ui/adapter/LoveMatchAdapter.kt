package com.renranex.roar.ui.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lianlwl.erpang.R
import com.renranex.roar.entity.LoveUserData
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.widget.RoundImageView

/**
 * The avatars of the love match carousel.
 */
class LoveMatchAdapter(private val context: Context, private val users: List<LoveUserData>) :
    RecyclerView.Adapter<LoveMatchAdapter.AvatarHolder>() {

    class AvatarHolder(val avatar: RoundImageView) : RecyclerView.ViewHolder(avatar)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarHolder {
        val avatar = RoundImageView(context)
        val size = (40 * context.resources.displayMetrics.density).toInt()
        avatar.layoutParams = RecyclerView.LayoutParams(size, size)
        return AvatarHolder(avatar)
    }

    override fun onBindViewHolder(holder: AvatarHolder, position: Int) {
        ImageLoader2.requestImage(holder.avatar, users[position].avatar, R.drawable.icon_default_user_cover)
    }

    override fun getItemCount(): Int = users.size
}
