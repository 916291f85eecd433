/*
 * Reacts to the car-decoration change flag: on true it resets the flag, shows a success toast,
 * marks the selected item's sale as in use and reloads the tool list for the current toolType.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.utils.ToastUtils

/**
 * 车辆装扮 - 更改成功通知
 */
class CarChangeObserver constructor(private val fragment: CarDecorationFragment) : Observer<Boolean> {

    override fun onChanged(isChangeCarSuccess: Boolean) {
        if (isChangeCarSuccess) {
            // Writing false straight away means a true delivered again to a new observer does not
            // repeat the toast and reload; the false that follows is ignored by the check above.
            fragment.getViewModel().changeCarSuccess.value = false
            ToastUtils.showToast("设置成功")
            fragment.updateUseBtn((fragment.toolList[fragment.selectedPosition] as MyToolItem).saleInfo.sale, true)
            fragment.getViewModel().loadMyToolList(fragment.toolType)
        }
    }
}
