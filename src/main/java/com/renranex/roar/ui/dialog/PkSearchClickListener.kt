/*
 * Hides the owner dialog and opens a PK search through PkDataHelper. The Runnable shows the owner
 * again.
 */
package com.renranex.roar.ui.dialog

import android.view.View
import com.renranex.roar.utils.PkDataHelper

class PkSearchClickListener(val owner: PkSearchDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        owner.hide()
        PkDataHelper.showPkSearchDialog(owner.context, owner.giftId, owner.result, Runnable { owner.show() })
    }
}
