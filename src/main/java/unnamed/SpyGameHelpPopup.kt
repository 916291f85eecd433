/*
 * Full-width help popup for the spy game, inflated from its layout over a transparent background.
 * Being focusable and outside-touchable, it closes on a tap outside or the back key; it exposes no
 * setters, so its text comes only from the layout.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lianlwl.erpang.R
import com.renranex.roar.widget.RelativePopupWindow

class SpyGameHelpPopup(private val context: Context) : RelativePopupWindow(context) {


    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_spy_game_help_dlg, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable lets a touch outside the popup or the back key dismiss
        // it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    override fun showOnAnchor(anchor: View, vertPos: Int, horizPos: Int, x: Int, y: Int, fitInScreen: Boolean) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }
}
