package com.renranex.roar.ui.activity

import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import com.renranex.roar.utils.ToastUtils

internal class DoSuccessObserver(private val activity: AccuseActivity) : Observer<Boolean> {
    override fun onChanged(success: Boolean) {
        if (!success) return
        ToastUtils.showToast("举报成功，我们会尽快处理")
        activity.finish()
    }
}

internal class AccuseBackClickListener(private val activity: AccuseActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}

/** The reason picked is the text of its button. */
internal class DynamicAccuseCheckListener(private val activity: AccuseActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        activity.viewModel.reason = group.findViewById<RadioButton>(checkedId)?.text?.toString()
    }
}

internal class AccuseButtonClickListener(private val activity: AccuseActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.viewModel.accuse()
}
