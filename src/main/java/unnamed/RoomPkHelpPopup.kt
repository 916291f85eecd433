/*
 * Full-width help popup inflated from a layout, with a transparent background so only that layout
 * shows. It takes focus and accepts outside touches, so it can be dismissed by tapping outside.
 * setContent stores the message and writes it into the content TextView, which relies on init
 * having set contentView.
 */
package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lianlwl.erpang.R
import com.renranex.roar.widget.RelativePopupWindow

class RoomPkHelpPopup(private val context: Context) : RelativePopupWindow(context) {
    private var content: String = ""


    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_room_pk_help_dlg, null)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable lets a touch outside the popup or the back key dismiss
        // it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    fun setContent(msg: String) {
        this.content = msg
        // Throws if the layout has no view with this id.
        contentView.findViewById<TextView>(R.id.mContentTv).text = msg
    }


    override fun showOnAnchor(anchor: View, vertPos: Int, horizPos: Int, x: Int, y: Int, fitInScreen: Boolean) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }

    fun setFinishLevel(level: Int, reset: Int){

    }
}
