package com.renranex.roar.utils

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.WindowManager

import androidx.fragment.app.DialogFragment

import com.lianlwl.erpang.R

/**
 * Window settings of the dialogs that sit at the bottom of the screen.
 */
object DialogUtils {

    /**
     * Makes [dialog]'s window full width and as high as its content, at [gravity], with the window
     * animation [animStyle] (0 for none) and the screen behind dimmed by [dimAmount] (0 to 1). A
     * dialog without a window is left as it is.
     */
    fun setBottomDialogAttribute(
        dialog: Dialog?,
        gravity: Int = Gravity.BOTTOM,
        animStyle: Int = R.style.mobileGiftDialogWindowAnim,
        dimAmount: Float = 0.3f
    ) {
        val window = dialog?.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setGravity(gravity)
        if (animStyle != 0) {
            window.setWindowAnimations(animStyle)
        }
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        window.setDimAmount(dimAmount)
    }

    /**
     * Gives [fragment]'s dialog no title, for a bottom dialog whose window is then set up by
     * [setBottomDialogAttribute] in onStart. Call it in onCreate.
     */
    fun setBottomDialogFragmentStyle(fragment: DialogFragment) {
        fragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }
}
