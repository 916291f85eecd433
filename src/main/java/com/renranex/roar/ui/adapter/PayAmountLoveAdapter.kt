/*
 * Binds each Data entry into a grid item that shows its amount in 分贝 and in yuan, an optional name
 * line led by an award icon, and a recharge button. Tapping that button passes the item's amount
 * to the listener set through setOnPayAmountListener. With no listener set, taps do nothing.
 */
package com.renranex.roar.ui.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.result.Data
import com.renranex.roar.utils.StringUtils
import com.renranex.roar.widget.CenterImageSpan
import com.renranex.roar.widget.roundview.RoundRelativeLayout

//描述：金额业务
class PayAmountLoveAdapter : BaseQuickAdapter<Data, BaseViewHolder> {

    private var listener: PayAmountListener? = null

    constructor() : super(R.layout.layout_pay_amount_grid_item)

    override fun convert(holder: BaseViewHolder?, data: Data?) {
        val fenbeiTv = holder?.getView<TextView>(R.id.fenbeiTv)
        val recharge = holder?.getView<TextView>(R.id.recharge)
        val itemDisp = holder?.getView<TextView>(R.id.itemDisp)
        val itemDispLayout = holder?.getView<LinearLayout>(R.id.itemDispLayout)
        val rootView = holder?.getView<RoundRelativeLayout>(R.id.rootView)
        var mData = data
        mData?.amount
        var amountStr: Double? = null

        if (fenbeiTv != null) {
            // The 分贝 figure is the amount times 100, so 6.5 becomes 650 before formatting. toLong
            // drops any fraction, and a null amount shows 0.
            amountStr = (mData?.amount ?: 0.00) * 100
            fenbeiTv.text = StringUtils.formatString2(amountStr.toLong()) + "分贝"
        }

        if (recharge != null) {
            amountStr = mData?.amount ?: 0.00
            // toLong drops the fraction here, so an amount of 6.5 is formatted as 6.
            recharge.text = "¥" + StringUtils.formatString2(amountStr.toLong())
        }


        fenbeiTv?.visibility = View.VISIBLE
        // The name row is hidden first because holders are recycled. It is shown again only when
        // the name is non-empty.
        itemDispLayout?.visibility = View.GONE
        if (mData?.name?.length ?: 0 > 0) {
            itemDispLayout?.visibility = View.VISIBLE
            itemDisp?.visibility = View.VISIBLE
            // The four characters "icon" at 0..4 are a placeholder that the span draws as the
            // award image, so the span range must match that prefix.
            val spannableString = SpannableString("icon ${mData?.name}").apply {
                setSpan(CenterImageSpan(mContext, R.drawable.recharge_award_icon, CenterImageSpan.ALIGN_CENTER), 0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            itemDisp?.text = spannableString
        }

        recharge?.setOnClickListener {
            // The lambda captures this row's data, so the listener gets the tapped row's amount.
            // The listener is read at tap time, so one set after binding still applies.
            mData?.let { bean -> listener?.OnRechargeBtn(bean.amount) }
        }


    }

    interface PayAmountListener{
        fun OnRechargeBtn(amount : Double);
    }

    //---外部调用方法----//
    fun setOnPayAmountListener(lister: PayAmountListener){
        this.listener = lister
    }
}
