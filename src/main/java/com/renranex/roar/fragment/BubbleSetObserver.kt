/*
 * Handles a successful bubble change: resets the flag, shows a toast, refreshes the use button and
 * reloads user info, whose callback redraws the list.
 */
package com.renranex.roar.fragment

import androidx.lifecycle.Observer
import com.renranex.roar.entity.MyToolItem
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession

class BubbleSetObserver(val fragment: BubbleDecorationFragment) : Observer<Boolean> {
    override fun onChanged(it: Boolean) {
        if( it ) {
            fragment.viewModel.changeBubbleSuccess.value = false
            ToastUtils.showToast("设置成功")
            fragment.updateUseBtn(
                (fragment.items.getOrNull(fragment.selectedIndex) as? MyToolItem)?.saleInfo?.sale ?: false,
                true
            )
            UserSession.requestUserInfo(UserInfoSuccessListener(this))
        }
    }

}
