/*
 * Handles a reject tap on a PK invite row: the button disables itself, the row's entry is looked
 * up in the presenter's items by the button's grandparent view, its waitTime is reset to 0, and
 * the request is rejected by its action.
 */
package unnamed

import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.utils.TrackEvents

internal class PkInviteButtonListener(private val mPresenter: PkInvitePresenter) : View.OnClickListener {

    @Instrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // Disabled first so further taps are ignored; nothing here enables it again.
        v.isEnabled = false
        val data = mPresenter.items[v.parent.parent]?.run {
            this.waitTime = 0
            this.data
        }

        data?.run {
            // A create action is refused as an invite and tracked; any other action goes to
            // rejectCancelPk.
            if (this.action == "pk.invite.create") {
                // A missing id is sent as an empty string.
                mPresenter.rejectInvite(this.mData?.id ?: "")
                AbstractGrowingIO.getInstance().track(TrackEvents.getD_RefusePKRequest())
            } else {
                mPresenter.rejectCancelPk(this.mData?.id ?: "")
            }
        }
    }
}
