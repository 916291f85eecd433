/*
 * Plays a celebration when two users match. On the matching-success event it writes both nicknames
 * into the title, shows the main layout and decodes an animation from the app's assets. The
 * animation plays once, with a finish listener that holds the fragment and the drawable; if
 * decoding fails, the layout is hidden again. The fragment listens only between onViewCreated and
 * onDestroyView, so events sent while it has no view are not received.
 */
package com.renranex.roar.ui.live.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.entity.Message
import com.renranex.roar.utils.SvgaParserHolder

/**
 * The layer of the room screen where a dating match (hand in hand, REQUEST_JIAOYOU_MATCHING_SUCCESS)
 * is celebrated: the two names over the match-success animation, which hides the layer when it
 * ends (SvgaFinishListener) unless [keepMainView] is set.
 */
class LiveHandSucFragment : Fragment(), IssueObserver {

    var keepMainView = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.live_hand_suc_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ObserverCenter.getInstance().addObserver(IssueKey.REQUEST_JIAOYOU_MATCHING_SUCCESS, this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with addObserver in onViewCreated, so the observer center stops calling this
        // fragment once its view is gone.
        ObserverCenter.getInstance().removeObserver(this)
    }

    override fun onDataChanged(key: IssueKey, value: Any?) {
        // Any other value type, or a message whose data is null, is ignored. Missing nicknames
        // become empty strings in the title.
        val data = (value as? Message.HandSuccessMsg)?.data ?: return
        view?.findViewById<TextView>(R.id.handSucTitleTv)?.text =
            getString(R.string.hand_success_title, data.userInfo1?.nickname ?: "", data.userInfo2?.nickname ?: "")
        // The layout is shown before decoding finishes, so the title is visible while the
        // animation loads.
        toogleMainView(true)
        SvgaParserHolder.getParser().decodeFromAssets("svga/hand_success.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The view may be gone by the time decoding completes; then nothing plays and the
                // layout stays as it was set.
                val svgaView = view?.findViewById<SVGAImageView>(R.id.handSucSvgaView) ?: return
                val drawable = SVGADrawable(videoItem)
                svgaView.setImageDrawable(drawable)
                // A single loop lets the animation end, so the finish listener is reached.
                svgaView.loops = 1
                svgaView.callback = SvgaFinishListener(this@LiveHandSucFragment, drawable)
                svgaView.startAnimation()
            }

            override fun onError() {
                // Without this, a failed decode would leave the layout visible with no animation
                // and nothing to hide it.
                toogleMainView(false)
            }
        })
    }

    fun toogleMainView(show: Boolean) {
        view?.findViewById<View>(R.id.handSucMainLayout)?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
