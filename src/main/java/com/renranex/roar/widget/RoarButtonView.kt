/*
 * Wraps an inflated layout holding a text button (btnTextTv) and an SVGA animation view
 * (animView), and lets callers drive both from outside. Taps on the text view go to a
 * ButtonClickListener built with this view, which can read viewState and listener because both are
 * internal. The setStateView variants map a state string to a background and an enabled flag.
 * startLoading and stopLoading swap the animation image and keep the loading flag in step.
 */
package com.renranex.roar.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGAImageView
import com.renranex.roar.R as RoarR

class RoarButtonView(
    mContext: Context,
    attrs: AttributeSet,
) : LinearLayout(mContext, attrs) {

    /**
     * Holds the last state string passed to any setStateView variant; it starts as ENABLE_STATE
     * before any setter has run, so until then the visuals come only from the layout.
     */
    internal var viewState = ENABLE_STATE

    init {
        // attachToRoot is true, so the layout's children are added under this LinearLayout;
        // initView must run after this, or its findViewById lookup finds nothing.
        LayoutInflater.from(mContext).inflate(R.layout.roar_button_view, this, true)
        initView()
    }

    private fun initView() {
        findViewById<TextView>(RoarR.id.btnTextTv)?.setOnClickListener(ButtonClickListener(this))
    }

    fun autoPerformClick() {
        findViewById<TextView>(RoarR.id.btnTextTv)?.performClick()
    }

    /**
     * Forwards to the inner text view so a programmatic click runs its click listener; returns
     * false if that view is absent.
     */
    override fun performClick(): Boolean {
        return findViewById<TextView>(RoarR.id.btnTextTv)?.performClick() ?: false
    }

    //设置背景
    fun setBtnBackbroundResource(resId: Int) {
        findViewById<TextView>(RoarR.id.btnTextTv).setBackgroundResource(resId)
    }

    //设置大小
    fun setBtnSize(width: Int, height: Int) {
        // The cast requires the text view's parent to be a RelativeLayout; assigning layoutParams
        // back below makes the view request a new layout, which changing the object alone would
        // not.
        val inviteLl = findViewById<TextView>(RoarR.id.btnTextTv)
            ?.layoutParams as RelativeLayout.LayoutParams
        inviteLl.width = width
        inviteLl.height = height
        findViewById<TextView>(RoarR.id.btnTextTv)?.layoutParams = inviteLl
    }

    fun setBtnText(text: String) {
        findViewById<TextView>(RoarR.id.btnTextTv).text = text
    }

    fun setBtnTextColor(resId: Int) {
        findViewById<TextView>(RoarR.id.btnTextTv).setTextColor(ContextCompat.getColor(context, resId))
    }

    /**
     * Makes the animation view square by using width for both sides, e.g. width 48 and rightMargin
     * 8 give a 48 by 48 pixel view with 8 pixels of right margin.
     */
    fun setMarginRightWidth(width: Int, rightMargin: Int) {
        val lp = findViewById<SVGAImageView>(RoarR.id.animView)
            ?.layoutParams as RelativeLayout.LayoutParams
        lp.width = width
        lp.height = width
        lp.rightMargin = rightMargin
        findViewById<SVGAImageView>(RoarR.id.animView).layoutParams = lp
    }

    /**
     * Stays null until setRoarClickListener is called; it is internal so the click handler in this
     * module can reach it.
     */
    internal var listener: ClickListener? = null

    fun setRoarClickListener(listener: ClickListener) {
        this.listener = listener
    }

    /**
     * ENABLE and DISABLE share the red selector and differ only in the enabled flag; INVALID and
     * any unknown string get the gray background but stay enabled, so taps still fire the click
     * listener.
     */
    fun setStateView(state: String) {
        viewState = state
        if (state == ENABLE_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)
                .setBackgroundResource(R.drawable.selector_btn_red_v2)
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
        } else if (state == DISABLE_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)
                .setBackgroundResource(R.drawable.selector_btn_red_v2)
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = false
        } else if (state == INVALID_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)
                .setBackgroundResource(R.drawable.btn_gray_v1)
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
        } else {
            findViewById<TextView>(RoarR.id.btnTextTv).setBackgroundResource(R.drawable.btn_gray_v1)
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
        }


    }

    /**
     * Same branching as setStateView with a different drawable set: only ENABLE gets the red
     * selector, every other state uses btn_enable_v1, and only DISABLE turns the view off.
     */
    fun setStateViewNew(state: String) {
        viewState = state
        if (state == ENABLE_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)
                .setBackgroundResource(R.drawable.selector_btn_red_v1)
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
        } else if (state == DISABLE_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)
                .setBackgroundResource(R.drawable.btn_enable_v1)
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = false
        } else if (state == INVALID_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)
                .setBackgroundResource(R.drawable.btn_enable_v1)
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
        } else {
            findViewById<TextView>(RoarR.id.btnTextTv).setBackgroundResource(R.drawable.btn_enable_v1)
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
        }


    }

    /**
     * Tracks loading apart from the animation view; only startLoading and stopLoading change it.
     */
    private var loading = false

    //开始转动
    fun startLoading() {
        loading = true
        findViewById<SVGAImageView>(RoarR.id.animView)?.setImageResource(R.drawable.btn_loading)
        findViewById<SVGAImageView>(RoarR.id.animView)?.startAnimation()
    }

    /** Whether the button is loading: from startLoading (a tap) until stopLoading. */
    fun isLoading(): Boolean = loading

    //停止转动
    fun stopLoading() {
        loading = false
        findViewById<SVGAImageView>(RoarR.id.animView)?.setImageResource(R.drawable.transparent)
        findViewById<SVGAImageView>(RoarR.id.animView)?.stopAnimation()
    }

    /**
     * The given background is applied first for every state; an unknown string then overwrites it
     * with the gray one, while INVALID keeps stateResId and stays enabled.
     */
    fun setStateView(state: String, stateResId: Int) {
        viewState = state
        findViewById<TextView>(RoarR.id.btnTextTv).setBackgroundResource(stateResId)
        if (state == ENABLE_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
        } else if (state == DISABLE_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = false
        } else if (state == INVALID_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
        } else {
            findViewById<TextView>(RoarR.id.btnTextTv).setBackgroundResource(R.drawable.btn_gray_v1)
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
        }


    }

    /**
     * The text colour is applied for every state, but stateResId is used only for ENABLE and
     * DISABLE; INVALID and unknown strings replace it with btn_enable_v1 and remain enabled.
     */
    fun setStateView(state: String, stateResId: Int, colorId: Int) {
        viewState = state
        findViewById<TextView>(RoarR.id.btnTextTv)
            .setTextColor(ContextCompat.getColor(context, colorId))
        if (state == ENABLE_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
            findViewById<TextView>(RoarR.id.btnTextTv).setBackgroundResource(stateResId)
        } else if (state == DISABLE_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = false
            findViewById<TextView>(RoarR.id.btnTextTv).setBackgroundResource(stateResId)
        } else if (state == INVALID_STATE) {
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
            findViewById<TextView>(RoarR.id.btnTextTv).setBackgroundResource(R.drawable.btn_enable_v1)
        } else {
            findViewById<TextView>(RoarR.id.btnTextTv).setBackgroundResource(R.drawable.btn_enable_v1)
            findViewById<TextView>(RoarR.id.btnTextTv)?.isEnabled = true
        }
    }

    /**
     * Implemented by callers and passed to setRoarClickListener; this class only stores it, so
     * when each method runs is decided by the click handler.
     */
    interface ClickListener {
        fun onClick(view: View?)
        fun onInvalidValue()
    }

    /**
     * States are plain strings compared with ==, which in Kotlin compares content, so any equal
     * string matches and anything else falls to the else branches.
     */
    companion object {
        val ENABLE_STATE = "enable_state"
        val INVALID_STATE = "invalid_state"
        val DISABLE_STATE = "disable_state"
    }

}
