/*
 * Lists the user's cars on the dress-up screen and keeps the chosen car's id in carId for the use
 * and buy buttons. The grid, the selection and the purchase dialog come from
 * DecorationToolFragment. Tools arrive as a map by tool type, of which only the CAR entry is
 * taken. Each load selects a car again before the adapter is refreshed.
 */
package com.renranex.roar.fragment

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.ui.adapter.DecorationToolAdapter
import com.renranex.roar.ui.dialog.ConfirmDialog

/**
 * 座驾: the cars, each with an animation preview (CarDecorationItemChildClickListener).
 */
class CarDecorationFragment : DecorationToolFragment() {

    override val toolType = "CAR"

    /**
     * The car to use or buy.
     */
    var carId = 0

    val toolList: MutableList<MultiItemEntity>
        get() = items

    val dataList: MutableList<MultiItemEntity>
        get() = items

    var selectedPosition: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }

    override val mAdapter: DecorationToolAdapter by lazy { DecorationToolAdapter(items) }

    override fun spanSizeLookup(): GridLayoutManager.SpanSizeLookup = CarDecorationSpanSizeLookup(this, gridRef)

    /**
     * Items is cleared and refilled in place, because the lazy adapter holds that same list. As
     * usedId stays 0 here, a car with id 0 is selected, or else the first one.
     */
    override fun toolsObserver(): Observer<in Map<String, MutableList<MyToolItem>>> = Observer { map ->
        items.clear()
        items.addAll(map[toolType] ?: emptyList())
        selectUsedOrFirst()
    }

    override fun useClickListener(): View.OnClickListener = View.OnClickListener { viewModel.changeCar(carId) }

    override fun buyClickListener(dialog: ConfirmDialog): View.OnClickListener =
        View.OnClickListener { viewModel.personalDressBuyType(toolType, carId) }

    override fun onToolSelected(item: MyToolItem) {
        carId = item.id
    }

    override fun initView() {
        super.initView()
        mAdapter.setOnItemChildClickListener(CarDecorationItemChildClickListener(this))
    }

    override fun initData() {
        super.initData()
        viewModel.changeCarSuccess.observe(viewLifecycleOwner, CarChangeObserver(this))
    }
}
