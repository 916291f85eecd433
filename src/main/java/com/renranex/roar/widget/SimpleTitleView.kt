/*
 * Serves as one tab title of a pager indicator. The setters store a normal and a selected text
 * colour and background, and onSelected and onDeselected swap between the two pairs. Only the
 * normal setters apply their value at once, so a title shows the normal look before any selection.
 */
package com.renranex.roar.widget

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * A tab title of a CommonNavigator: text and background switch between the normal and the
 * selected colour and drawable.
 */
class SimpleTitleView(context: Context?) : AppCompatTextView(context!!), IPagerTitleView {

    private var normalColor = 0
    private var selectedColor = 0
    private var normalBg = 0
    private var selectedBg = 0

    init {
        gravity = Gravity.CENTER
        // Ten dp at the sides and half that above and below, truncated: at density 1.5 this gives
        // 15 and 7 px.
        val padding = (10 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding / 2, padding, padding / 2)
    }

    fun setNormalColor(color: Int) {
        normalColor = color
        setTextColor(color)
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
    }

    fun setNormalBg(resId: Int) {
        normalBg = resId
        setBackgroundResource(resId)
    }

    fun setSelectedBg(resId: Int) {
        selectedBg = resId
    }

    override fun onSelected(index: Int, totalCount: Int) {
        setTextColor(selectedColor)
        // A background of 0 means none was set, so the current background stays as it is.
        if (selectedBg != 0) setBackgroundResource(selectedBg)
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        setTextColor(normalColor)
        if (normalBg != 0) setBackgroundResource(normalBg)
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    }
}
