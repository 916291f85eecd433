/*
 * A DialogFragment that gets its countdown length from its arguments, which are set by
 * newInstance. The timer belongs to the view: it starts in onViewCreated and is cancelled in
 * onDestroyView.
 */
package com.renranex.roar.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.lianlwl.erpang.R

/**
 * The answer window of a summon: it counts its seconds down (SummonCountDownTimer) and closes at
 * the end.
 */
class SummonResponseDialog : DialogFragment() {

    private var timer: SummonCountDownTimer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_summon_response, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog built without newInstance has no arguments, so it counts 0 seconds.
        val seconds = arguments?.getInt(KEY_SECONDS) ?: 0
        // Ticks once a second, so 30 seconds gives a 30000 ms total.
        timer = SummonCountDownTimer(this, seconds * 1000L, 1000L).also { it.start() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this the countdown would keep running after the view is destroyed.
        timer?.cancel()
    }

    companion object {
        private const val KEY_SECONDS = "seconds"

        fun newInstance(seconds: Int): SummonResponseDialog {
            // The length is kept in fragment arguments, so it survives the fragment being
            // recreated.
            return SummonResponseDialog().apply { arguments = Bundle().apply { putInt(KEY_SECONDS, seconds) } }
        }
    }
}
