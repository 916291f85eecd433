/*
 * Wraps an inflated next-step layout holding a text button (nextBtn), a right arrow image and an
 * SVGA animation view. Taps on the button go to a NextStepClickListener built with this view,
 * which can read the internal viewState and listener. setStateView maps a state string to a
 * background, an enabled flag and the arrow's visibility. stopLoading shows the arrow again and
 * clears the animation.
 */
package com.renranex.roar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.R as RoarR

/**
 * 下一步
 */
class RoarNextStepView(
    mContext: Context,
    attrs: AttributeSet,
) : LinearLayout(mContext, attrs) {

    /**
     * Last state passed to setStateView; it starts as ENABLE_STATE before any visuals are applied.
     */
    internal var viewState: String = ENABLE_STATE

    init {
        //引入布局
        LayoutInflater.from(mContext).inflate(R.layout.roar_next_step_view, this, true)
        // Runs after inflation because initView looks up nextBtn among the children just added.
        initView()
    }

    private fun initView() {
        findViewById<TextView>(RoarR.id.nextBtn)?.setOnClickListener(NextStepClickListener(this))
    }

    fun autoPerformClick() {
        findViewById<TextView>(RoarR.id.nextBtn)?.performClick()
    }

    /**
     * Null until setOnNextStepListener is called; it is internal so the click handler can reach
     * it.
     */
    internal var listener: NextStepListener? = null

    fun setOnNextStepListener(listener: NextStepListener) {
        this.listener = listener
    }

    /**
     * ENABLE and DISABLE share the green selector and differ only in the enabled flag; INVALID and
     * unknown strings get the circle background and stay enabled; only REFRESHING hides the arrow.
     */
    fun setStateView(state: String) {
        viewState = state
        if (state == ENABLE_STATE) {
            findViewById<TextView>(RoarR.id.nextBtn).setBackgroundResource(R.drawable.selector_btn_green)
            findViewById<TextView>(RoarR.id.nextBtn)?.isEnabled = true
            findViewById<ImageView>(RoarR.id.rightArrow)?.visibility = View.VISIBLE
        } else if (state == DISABLE_STATE) {
            findViewById<TextView>(RoarR.id.nextBtn).setBackgroundResource(R.drawable.selector_btn_green)
            findViewById<TextView>(RoarR.id.nextBtn)?.isEnabled = false
            findViewById<ImageView>(RoarR.id.rightArrow)?.visibility = View.VISIBLE
        } else if (state == INVALID_STATE) {
            findViewById<TextView>(RoarR.id.nextBtn)
                .setBackgroundResource(R.drawable.btn_invalide_circle)
            findViewById<TextView>(RoarR.id.nextBtn)?.isEnabled = true
            findViewById<ImageView>(RoarR.id.rightArrow)?.visibility = View.VISIBLE
        } else if (state == REFRESHING_STATE) {
            findViewById<TextView>(RoarR.id.nextBtn)
                .setBackgroundResource(R.drawable.transparent)
            // INVISIBLE rather than GONE keeps the arrow's space, so the button's layout does not
            // shift while refreshing.
            findViewById<ImageView>(RoarR.id.rightArrow)?.visibility = View.INVISIBLE
            findViewById<TextView>(RoarR.id.nextBtn)?.isEnabled = true
        } else {
            findViewById<TextView>(RoarR.id.nextBtn)
                .setBackgroundResource(R.drawable.btn_invalide_circle)
            findViewById<TextView>(RoarR.id.nextBtn)?.isEnabled = true
            findViewById<ImageView>(RoarR.id.rightArrow)?.visibility = View.VISIBLE
        }
    }

    //停止转动
    fun stopLoading() {
        // Undoes the hidden arrow from REFRESHING_STATE but leaves viewState and the background
        // unchanged, so a later setStateView call is needed to restore those.
        findViewById<ImageView>(RoarR.id.rightArrow)?.visibility = View.VISIBLE
        findViewById<SVGAImageView>(RoarR.id.animView)?.setImageResource(R.drawable.transparent)
        findViewById<SVGAImageView>(RoarR.id.animView)?.stopAnimation()
    }

    /**
     * Registered through setOnNextStepListener; unlike RoarButtonView.ClickListener, onNextStep
     * takes a non-null view.
     */
    interface NextStepListener {
        fun onNextStep(view: View)
        fun onInvalidValue()
    }

    /**
     * These values match RoarButtonView's constants, plus REFRESHING_STATE, so the same string
     * selects the matching branch in either class.
     */
    companion object {
        val ENABLE_STATE = "enable_state"
        val INVALID_STATE = "invalid_state"
        val DISABLE_STATE = "disable_state"
        val REFRESHING_STATE = "refreshing_state"
    }
}
