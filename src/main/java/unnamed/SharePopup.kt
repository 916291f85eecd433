package unnamed

import android.view.ViewGroup
import android.widget.TextView
import com.lianlwl.erpang.R
import com.renranex.roar.ui.activity.BannerActivity
import com.renranex.roar.widget.RelativePopupWindow

/**
 * The small menu under the share button of a web page: one row, "分享", which opens the page's
 * share sheet.
 */
class SharePopup(activity: BannerActivity) : RelativePopupWindow(activity) {

    init {
        val row = TextView(activity)
        row.setText(R.string.web_share)
        row.setPadding(40, 24, 40, 24)
        row.setOnClickListener {
            dismiss()
            activity.showSelectDialog()
        }
        contentView = row
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
    }
}
