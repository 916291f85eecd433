package com.renranex.roar.ui.activity

import android.widget.Switch
import androidx.lifecycle.Observer
import com.renranex.roar.R
import com.renranex.roar.utils.ToastUtils
import com.renranex.roar.utils.UserSession

internal class PrivacySwitchObserver<T>(val activity: PrivacyActivity) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        // Expects a non-null value, because null throws here.
        if (t!!) {
            ToastUtils.showToast("设置成功!")
            activity.getState()
        } else {
            ToastUtils.showToast("设置失败!")
            val user = UserSession.getUserInfo()
            if (user != null) {
                // On failure the PK and slide switches are reset to the saved flags, so the
                // controls match the stored state.
                val ps = activity.findViewById<Switch>(R.id.pkSwitchV);
                if (ps != null) {
                    ps.isChecked = user.getNotifySwitchData().isRoomPk;
                }
                activity.findViewById<Switch>(R.id.slideSwitchV)?.isChecked = user.getNotifySwitchData().isEnableSlideSwitchRoom
            }

        }
    }
}
