/*
 * Opens the system app-details settings screen for this app on click, launched through
 * MakeFriendEscortFragment so the result comes back to that fragment.
 */
package com.renranex.roar.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.renranex.roar.ui.base.application.RoarBaseApplication

class AppSettingsClickListener(private val fragment: MakeFriendEscortFragment) : View.OnClickListener {
    @Instrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A package-scheme URI built from this app's package name tells the settings screen which
        // app to show.
        val uri = Uri.fromParts("package", RoarBaseApplication.getApplication().packageName, null)
        intent.data = uri
        // The fragment's onActivityResult gets this result under request code 100.
        fragment.startActivityForResult(intent, 100)
    }
}
