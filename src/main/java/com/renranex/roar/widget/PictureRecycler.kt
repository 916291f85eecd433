package com.renranex.roar.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renranex.roar.ui.adapter.PicListAdapter

/**
 * The photos of a moment in a grid, three a row (one photo takes the whole row); a tap on any
 * photo calls the listener given with them.
 */
class PictureRecycler @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    private val picAdapter = PicListAdapter()

    init {
        adapter = picAdapter
    }

    fun setPicList(pics: List<String>, size: Int?, onPicClick: () -> Unit) {
        layoutManager = GridLayoutManager(context, if ((size ?: pics.size) == 1) 1 else 3)
        picAdapter.setOnItemClickListener { _, _, _ -> onPicClick() }
        picAdapter.setNewData(pics.toMutableList())
    }
}
