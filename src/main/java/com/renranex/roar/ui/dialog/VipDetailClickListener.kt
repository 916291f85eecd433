/*
 * On click, opens the VIP detail for the dialog's activity. It does nothing when that activity is
 * null.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import com.renranex.roar.utils.VipDetailHelper

class VipDetailClickListener(private val dialog: VipGroupListDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.activity?.let { activity ->
            VipDetailHelper.showVipDetail(activity, true)
        }
    }
}
