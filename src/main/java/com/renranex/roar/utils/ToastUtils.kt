package com.renranex.roar.utils

import android.app.ProgressDialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.renranex.roar.ui.base.application.RoarBaseApplication

/**
 * Toasts on the application context, from any thread (they are posted to the main thread), and
 * the app's one blocking progress dialog. A null or empty message shows nothing.
 */
object ToastUtils {

    private val mainHandler = Handler(Looper.getMainLooper())

    private var progressDialog: ProgressDialog? = null

    @JvmStatic
    fun showToast(msg: String?) {
        show(msg, Toast.LENGTH_SHORT, false)
    }

    @JvmStatic
    fun showToast(resId: Int) {
        show(RoarBaseApplication.getApplication().getString(resId), Toast.LENGTH_SHORT, false)
    }

    @JvmStatic
    fun showLongToast(msg: String?) {
        show(msg, Toast.LENGTH_LONG, false)
    }

    /**
     * A short toast in the middle of the screen.
     */
    @JvmStatic
    fun showCenterToast(msg: String?) {
        show(msg, Toast.LENGTH_SHORT, true)
    }

    /**
     * Shows a spinner with msg over context (an activity) that the user cannot cancel, replacing
     * one still open.
     */
    @JvmStatic
    fun showProgressDialog(context: Context, msg: String?) {
        dismissProgressDialog()
        val dialog = ProgressDialog(context)
        dialog.setMessage(msg)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        progressDialog = dialog
        dialog.show()
    }

    /**
     * Closes the progress dialog if one is open.
     */
    @JvmStatic
    fun dismissProgressDialog() {
        val dialog = progressDialog ?: return
        progressDialog = null
        try {
            if (dialog.isShowing) dialog.dismiss()
        } catch (e: IllegalArgumentException) {
            // Its activity's window is already gone.
        }
    }

    private fun show(msg: String?, duration: Int, center: Boolean) {
        if (msg.isNullOrEmpty()) return
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { show(msg, duration, center) }
            return
        }
        val toast = Toast.makeText(RoarBaseApplication.getApplication(), msg, duration)
        if (center) toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
