/*
 * Formats the picked date, shows it on the birthday row, marks the birthday as set and sends it to
 * the view model as the BIRTHDAY field.
 */
package com.renranex.roar.ui.activity

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.renranex.roar.R
import com.renranex.roar.constant.UpdateUserInfoType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The birthday picked is shown and saved, as yyyy-MM-dd.
 */
internal class TimeSelectListener(private val activity: ModifyUserInfoActivity) : TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date, v: View?) {
        // 5 March 1995 becomes "1995-03-05" in the default time zone. The fixed locale keeps the
        // digits the same on any device.
        val birthday = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
        activity.findViewById<TextView>(R.id.mBirthTv).text = birthday
        // Set before the update is sent, so the activity sees a birthday even while the request is
        // pending.
        activity.hasBirthday = true
        activity.viewModel.updateUserInfo(UpdateUserInfoType.BIRTHDAY, birthday)
    }
}
