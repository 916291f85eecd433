/*
 * Wrap-content popup showing a summon rule notice with an arrow that can be shifted to point at an
 * anchor. Tapping the content dismisses it, as does a tap outside. setData writes the notice text
 * and setArrowLocation moves the arrow horizontally; both look views up in the contentView set
 * during init.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lianlwl.erpang.R
import com.renranex.roar.R as RoarR
import com.renranex.roar.ui.jchat.JChatDimens
import com.renranex.roar.widget.RelativePopupWindow

/**
 * 召唤 引导规则
 */
class SummonRulePopup(context: Context) : RelativePopupWindow(context) {

    private var notice: String? = null


    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.summon_rule_notice, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Tapping the notice itself also closes the popup.
        contentView.setOnClickListener(SummonRuleDismissListener(this@SummonRulePopup))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // An animation style of 0 shows and hides the window without animation.
            animationStyle = 0
        }
    }

    fun setArrowLocation(locations: IntArray, anchorWidth: Int) {
        // Expects exactly an x,y pair, as from getLocationOnScreen; any other size leaves the
        // arrow untouched.
        if (locations.size != 2) return
        val ivArrow = contentView.findViewById<ImageView>(RoarR.id.ivArrow)
        val layoutParams = ivArrow.layoutParams as? LinearLayout.LayoutParams
        // Places the arrow at the anchor's horizontal centre minus 14 dp; e.g. x=200, width 100
        // and 14 dp = 42 px give a 208 px margin.
        layoutParams?.marginStart = locations[0] + (anchorWidth / 2) - JChatDimens.dip2px(14F)
        contentView.findViewById<ImageView>(RoarR.id.ivArrow).layoutParams = layoutParams
    }

    fun setData(notice: String) {
        this.notice = notice
        // Throws if the layout has no view with this id.
        contentView.findViewById<TextView>(R.id.notice_content).text = notice
    }

    override fun showOnAnchor(anchor: View, vertPos: Int, horizPos: Int, x: Int, y: Int, fitInScreen: Boolean) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen)
    }
}
