/*
 * Bottom dialog for choosing how to pay a given amount. show(money, listener) stores both before
 * displaying the dialog. The Alipay or WeChat button then passes the stored amount to the matching
 * callback and dismisses the dialog, while cancel only dismisses it.
 */
package com.renranex.roar.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import com.lianlwl.erpang.R
import java.math.BigDecimal
import kotlinx.android.synthetic.main.recharge_select_dlg.*
import unnamed.BaseDialog

class RechargeSelectDialog(private val context: Context) : BaseDialog(context, R.layout.recharge_select_dlg) {
    /**
     * Set only by show(money, listener). The pay buttons force-unwrap it, so the dialog must be
     * opened through that method and not through the plain show().
     */
    private var money: BigDecimal? = null
    private var mListener: PayCallback? = null

    interface PayCallback {
        fun onAlipay(money: BigDecimal)
        fun onWebchatPay(money: BigDecimal)
    }

    init {
        setCanceledOnTouchOutside(true)
        setBottomDialogAttributes(context)

        cancelTv.setOnClickListener {
            dismiss()
        }

        aliPay.setOnClickListener {
            mListener?.onAlipay(money!!)
            dismiss()
        }

        webPay.setOnClickListener {
            mListener?.onWebchatPay(money!!)
            dismiss()
        }
    }

    /**
     * Makes the window as wide as the display and anchors it to the bottom. The context must be an
     * Activity, or the cast throws.
     */
    private fun setBottomDialogAttributes(context: Context) {
        val manager = (context as Activity).windowManager
        val dialogWindow = window
        val lp = dialogWindow!!.attributes
        val display = manager.defaultDisplay
        lp.width = display.width
        dialogWindow.setGravity(Gravity.BOTTOM or Gravity.CENTER)
        dialogWindow.attributes = lp
        dialogWindow.setWindowAnimations(R.style.AnimationDialog)
    }

    fun hiddenAlipay() {
        aliPayLayout.visibility = View.GONE
    }

    fun show(money: BigDecimal, listener: PayCallback) {
        this.money = money
        mListener = listener
        super.show()
    }
}
