/*
 * Handles child clicks in the car-decoration list: a tap on the SVGA area of an item decodes that
 * item's svga_url, and the parsed animation goes to CarSvgaParseCallback, which reaches the
 * fragment through this listener to play it.
 */
package com.renranex.roar.fragment

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.utils.SvgaParserHolder
import java.net.URL

/**
 * 车辆装扮 - item子项点击事件
 */
class CarDecorationItemChildClickListener constructor(val fragment: CarDecorationFragment) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        when (view?.id) {
            R.id.onSvgaLayout -> {
                // Items with a null or empty svga_url do nothing; the item at position is cast to
                // MyToolItem, so toolList must hold that type there.
                if (!TextUtils.isEmpty((fragment.toolList[position] as MyToolItem).svga_url)) {
                    val parser = SvgaParserHolder.getParser()
                    val url = URL((fragment.toolList[position] as MyToolItem).svga_url)
                    parser.decodeFromURL(url, CarSvgaParseCallback(this))
                }
            }
        }
    }
}
