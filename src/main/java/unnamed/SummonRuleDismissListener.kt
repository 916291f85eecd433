/*
 * Click listener that reports the click to the GrowingIO agent, then dismisses the summon rule
 * popup it belongs to.
 */
package unnamed

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented

internal class SummonRuleDismissListener(
        private val owner: SummonRulePopup
) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        owner.dismiss()
    }
}
