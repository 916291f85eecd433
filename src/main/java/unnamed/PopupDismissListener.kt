/*
 * Click listener that reports the click to the GrowingIO agent, then dismisses the popup it was
 * built with.
 */
package unnamed

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.widget.RelativePopupWindow

internal class PopupDismissListener(private val owner: RelativePopupWindow
) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        owner.dismiss()
    }
}
