package com.renranex.roar.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.renranex.roar.ui.base.application.RoarBaseApplication

/**
 * Shows and hides the soft keyboard.
 */
object KeyboardUtils {

    /**
     * Focuses view and opens the keyboard for it.
     */
    @JvmStatic
    fun showKeyboard(view: View) {
        view.requestFocus()
        inputMethodManager(view.context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Closes the keyboard of view's window.
     */
    @JvmStatic
    fun hideKeyboard(view: View) {
        inputMethodManager(view.context).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Closes the keyboard of view's window; null does nothing.
     */
    @JvmStatic
    fun hideSoftInput(view: View?) {
        view ?: return
        hideKeyboard(view)
    }

    /**
     * Closes the keyboard of the activity's window, whichever view has the focus; null does
     * nothing.
     */
    @JvmStatic
    fun hideSoftInput(activity: Activity?) {
        activity ?: return
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        inputMethodManager(activity).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Whether the keyboard is attached to a view and taking text.
     */
    @JvmStatic
    fun isInputMethodShowing(): Boolean {
        return inputMethodManager(RoarBaseApplication.getApplication()).isAcceptingText
    }

    private fun inputMethodManager(context: Context): InputMethodManager {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }
}
