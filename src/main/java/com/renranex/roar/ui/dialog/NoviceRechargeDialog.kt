package com.renranex.roar.ui.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import com.lianlwl.erpang.R
import com.renranex.roar.fragment.PayListener
import com.renranex.roar.network.repository.UserRepository
import com.renranex.roar.result.NoviceRechargeGiftPackageResult
import com.renranex.roar.utils.StringUtils
import java.math.BigDecimal
import unnamed.BaseDialog

/**
 * The new user's recharge gift pack, offered from the room's public screen: its price and how many
 * are left, loaded again as the dialog opens (NoviceRechargeCallback), with a pulsing button that
 * pays for the pack by the way the user picks.
 */
class NoviceRechargeDialog(context: Context) : BaseDialog(context, R.layout.novice_recharge_dlg) {

    /** The offer shown; the button buys its first pack. */
    var giftPackage: NoviceRechargeGiftPackageResult? = null

    private val pulse = ValueAnimator.ofFloat(1f, 1.1f)

    init {
        pulse.addUpdateListener(ScaleAnimatorUpdateListener(this, pulse))
        findViewById<View>(R.id.getGiftPackage).setOnClickListener {
            val pack = giftPackage?.items?.firstOrNull()
            if (pack != null) {
                dismiss()
                RechargeSelectDialog(context).show(BigDecimal.valueOf(pack.payment_amount), PayListener(pack.payment_amount, pack.id.toString()))
            }
        }
        setOnDismissListener { pulse.cancel() }
    }

    override fun show() {
        super.show()
        pulse.start()
        UserRepository.getNoviceGiftPack().enqueue(NoviceRechargeCallback(this))
    }

    fun setResult(result: NoviceRechargeGiftPackageResult?) {
        val pack = result?.items?.firstOrNull()
        findViewById<TextView>(R.id.noviceRechargePrice).text =
            if (pack != null) "¥" + StringUtils.formatString4(pack.payment_amount) else ""
        findViewById<TextView>(R.id.noviceRechargeRemain).text =
            context.getString(R.string.novice_recharge_remain, result?.remain_count ?: 0)
    }
}
