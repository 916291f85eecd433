/*
 * Click listener that reports each click to VdsAgent and then dismisses the PopupDialog it holds.
 */
package unnamed

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class DismissClickListener(private val dialog: PopupDialog) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        dialog.dismiss()
    }
}
