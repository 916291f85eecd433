/*
 * Feeds a fixed list of strings into a RecyclerView, building each row in code as a single-line
 * white TextView instead of inflating a layout. Rows are filled by position on each bind, and the
 * count is the list's size.
 */
package com.renranex.roar.ui.adapter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The latest chat lines of a room card's marquee, one white line each.
 */
class ChatMarqueeAdapter(private val context: Context, private val lines: List<String>) :
    RecyclerView.Adapter<ChatMarqueeAdapter.LineHolder>() {

    class LineHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineHolder {
        val textView = TextView(context)
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        /**
         * Long lines are cut to one line so each row stays one line tall.
         */
        textView.maxLines = 1
        /**
         * Full width and content height; RecyclerView.LayoutParams is used because the view is
         * attached straight to the RecyclerView.
         */
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return LineHolder(textView)
    }

    override fun onBindViewHolder(holder: LineHolder, position: Int) {
        holder.textView.text = lines[position]
    }

    override fun getItemCount(): Int = lines.size
}
