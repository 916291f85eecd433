package com.renranex.roar.ui.activity

import android.widget.RadioButton
import android.widget.RadioGroup

/** The reason picked is the text of its button. */
internal class DynamicAccuseCheckListener(private val activity: AccuseActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        activity.viewModel.reason = group.findViewById<RadioButton>(checkedId)?.text?.toString()
    }
}
