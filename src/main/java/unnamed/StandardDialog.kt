/*
 * Confirm/cancel dialog shown as a popup 319 dp wide. init inflates the layout and wires both
 * buttons to forwarding listeners, and callers later set the text and the real handlers. Because
 * the forwarders read mCancelListener and mConfirmSecListener at click time, handlers may be set
 * before or after showing, and a tap does nothing while its handler is null. The companion dims or
 * restores the host activity's whole window through its alpha attribute.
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
import androidx.fragment.app.FragmentActivity
import com.growingio.android.sdk.autoburry.VdsAgent
import com.lianlwl.erpang.R
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.widget.RelativePopupWindow

class StandardDialog(private val context: Context) : RelativePopupWindow(context) {
    /**
     * Null until initView finds the text view; setContentText does nothing while it is null.
     */
    private var contentText: TextView? = null

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.standard_dialog, null)
        // Fixed in dp and converted to pixels so the dialog keeps one physical width across
        // densities.
        width = DensityUtils.dp2px(319)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Must follow the contentView assignment, because it looks the buttons up inside it.
        initView()
    }

    companion object StandardDialogCompanion {
        /**
         * Reassigning the attributes makes the window manager apply the new alpha; 0.5 shows the
         * activity at half opacity and 1 restores it.
         */
        fun changeAlpha(alpha: Float, activity: FragmentActivity) {
            activity.window?.let {
                it.attributes.let {
                    it.alpha = alpha
                    activity.window.attributes = it
                }
            }
        }
    }

    /**
     * Read by the forwarding listeners on each click; null means the tap is ignored.
     */
    internal var mConfirmSecListener: View.OnClickListener? = null
    internal var mCancelListener: View.OnClickListener? = null

    fun initView() {
        contentView?.run {
            // A button missing from the layout is skipped by the safe call.
            this.findViewById<View>(R.id.btn_standard_dialog_cancel)?.setOnClickListener(StandardDialogCancelListener(this@StandardDialog))
            this.findViewById<View>(R.id.btn_standard_dialog_confirm)?.setOnClickListener(StandardDialogConfirmListener(this@StandardDialog))
            contentText = this.findViewById<TextView>(R.id.txt_dialog_main_content_text)
        }
    }

    fun setContentText(text: String?) {
        contentText?.text = text
    }

    fun setNegativeButtonClickListener(listener: View.OnClickListener) {
        this.mCancelListener = listener
    }

    fun setPositiveButtonClickListener(listener: View.OnClickListener) {
        this.mConfirmSecListener = listener
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        // The click-tracking agent is told after the popup is shown.
        VdsAgent.showAtLocation(this, parent, gravity, x, y)
    }

    override fun showOnAnchor(anchor: View, vertPos: Int, horizPos: Int, x: Int, y: Int, fitInScreen: Boolean) {
        super.showOnAnchor(anchor, vertPos, horizPos, x, y, fitInScreen)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        }
    }

}
