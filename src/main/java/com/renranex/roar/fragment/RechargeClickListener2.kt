/*
 * Buy-now handler for the novice gift pack on the wallet page. It reads the pack stored in the
 * rechargeValue view's tag, and when one is present with status false it starts the purchase
 * through getPackage and sends a GrowingIO event carrying the price and buy source.
 */
package com.renranex.roar.fragment

import android.view.View
import android.widget.TextView
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.renranex.roar.R
import com.renranex.roar.result.NoviceRechargeGiftPackageResult
import com.renranex.roar.utils.TrackEvents
import org.json.JSONObject

class RechargeClickListener2(var fragment: NewWalletDecibelsFragment?) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Set first so getGiftPackBuySource below returns this page's source.
        TrackEvents.setGiftPackBuySource("充值页面")
        val result = fragment!!.requireView().findViewById<TextView>(R.id.rechargeValue).tag as? NoviceRechargeGiftPackageResult.NoviceGoodsPack
        if( result != null && !result.isStatus ){
            fragment?.getPackage(result.payment_amount.toDouble(), result.id)
            val jsonObject =  JSONObject()
            jsonObject.put("GiftPackPrice",result.payment_amount.toString())
            jsonObject.put("GiftPackBuySource",TrackEvents.getGiftPackBuySource())
            TrackEvents.setGiftPackRechargePaymentAmout(result.payment_amount.toString())
            AbstractGrowingIO.getInstance().track(TrackEvents.getK_GiftPack_BuyNowButton(),jsonObject)
        }
    }
}
