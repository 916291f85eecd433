package com.renranex.roar.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * The count on a gift stripe ("x10"), which pops in with a scale animation.
 */
class GiftComRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val digits = TextView(context).apply {
        setTextColor(0xFFFFDA1F.toInt())
        textSize = 22f
        paint.isFakeBoldText = true
    }

    init {
        addView(digits, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(CENTER_IN_PARENT)
        })
    }

    /**
     * Draws [num], after an "x" when it is a number of gifts rather than a combo's count.
     */
    fun initDataAndDraw(num: Int, withX: Boolean) {
        digits.text = if (withX) "x$num" else "$num"
    }

    fun startScaleAnimation(listener: Animator.AnimatorListener?) {
        val set = AnimatorSet()
        set.playTogether(ObjectAnimator.ofFloat(this, "scaleX", 1.6f, 1f), ObjectAnimator.ofFloat(this, "scaleY", 1.6f, 1f))
        set.duration = 300
        listener?.let { set.addListener(it) }
        set.start()
    }
}
