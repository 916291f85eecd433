/*
 * Cancel listener for a ConfirmDialog. It sends TrackEvents' G_RealNamePop_Cancel event to
 * GrowingIO with the supplied track data, then dismisses the dialog.
 */
package com.renranex.roar.ui.dialog

import android.content.Context
import android.view.View

import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.renranex.roar.utils.TrackEvents

import org.json.JSONObject

internal class TrackDismissClickListener(private val dialog: ConfirmDialog, private val context: Context, private val trackData: JSONObject) : View.OnClickListener {
    override fun onClick(v: View?) {
        AbstractGrowingIO.getInstance().track(TrackEvents.getG_RealNamePop_Cancel(), trackData)
        dialog.dismiss()
    }
}
