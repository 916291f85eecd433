/*
 * After reporting the click to the GrowingIO agent, forwards it to the dialog's current positive
 * listener, if any.
 */
package unnamed

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class StandardDialogConfirmListener(private val owner: StandardDialog) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        owner.mConfirmSecListener?.onClick(v)
    }
}
