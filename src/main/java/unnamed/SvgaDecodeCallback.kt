package unnamed

import android.view.View
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.entity.Message

/**
 * The count's explosion, decoded once and kept by the manager, then played on the stripe that asked.
 */
internal class SvgaDecodeCallback(private val manager: GiftStripeManager, private val model: Message.SendGiftModel,
                                  private val view: View) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        manager.explodeSVGAEntity = videoItem
        val svgaId = if ("SEAT_ALL_USER" == model.data.target) R.id.svgaView1 else R.id.svgaView
        manager.showSVGAView(view.findViewById(svgaId), SVGADrawable(videoItem))
    }

    override fun onError() {
    }
}
