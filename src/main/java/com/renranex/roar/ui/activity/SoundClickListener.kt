/*
 * Starts the voice recording flow. It asks for the needed permissions first if they are missing.
 */
package com.renranex.roar.ui.activity

import pub.devrel.easypermissions.EasyPermissions
import android.view.View
import com.growingio.android.sdk.autoburry.VdsAgent

/**
 * Records the voice introduction, once the microphone may be used.
 */
internal class SoundClickListener(private val activity: ModifyUserInfoActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // permsType is set before either branch, so it already holds PERMS_RECORD_AUDIO whether
        // onPermissionsAllowed runs now or after the request.
        activity.permsType = activity.PERMS_RECORD_AUDIO
        if (EasyPermissions.hasPermissions(activity, *activity.recordAudioPerms)) {
            activity.onPermissionsAllowed()
        } else {
            // EasyPermissions asks with this request code, showing the given text as the rationale
            // when needed.
            EasyPermissions.requestPermissions(activity, "录制声音需要麦克风和存储权限", activity.PERMS_RECORD_AUDIO, *activity.recordAudioPerms)
        }
    }
}
