/*
 * Handles the confirm button of a purchase dialog: it asks the fragment's view model to buy the
 * current dressType and dressId, then closes the dialog.
 */
package com.renranex.roar.fragment

import android.view.View

import com.renranex.roar.ui.dialog.ConfirmDialog

internal class ConfirmBuyClickListener(private val dialog: ConfirmDialog,private val fragment: FloatingScreenDecorationFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.personalDressBuyType(fragment.dressType ,fragment.dressId)
        dialog.dismiss()
    }

}
