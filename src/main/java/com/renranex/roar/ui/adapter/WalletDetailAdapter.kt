package com.renranex.roar.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lianlwl.erpang.R
import com.renranex.roar.result.ConsumeDetailListResult
import com.renranex.roar.utils.StringUtils

/**
 * Rows of a wallet ledger (分贝 or 次元宝石): what, when, and the change, "+" for a gain.
 */
class WalletDetailAdapter : BaseQuickAdapter<ConsumeDetailListResult.Item, BaseViewHolder>(R.layout.item_wallet_detail) {

    override fun convert(holder: BaseViewHolder, item: ConsumeDetailListResult.Item) {
        holder.setText(R.id.detailTitle, item.title ?: "")
        holder.setText(R.id.detailTime, item.create_time ?: "")
        val amount = StringUtils.formatString2(item.amount)
        holder.setText(R.id.detailAmount, if (item.amount > 0) "+$amount" else amount)
    }
}
