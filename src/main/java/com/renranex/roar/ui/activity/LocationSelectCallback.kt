package com.renranex.roar.ui.activity

import android.widget.TextView
import com.renranex.roar.R
import com.renranex.roar.constant.UpdateUserInfoType
import com.renranex.roar.result.Address
import com.renranex.roar.utils.city.CityManager

/**
 * The place picked is shown as "province city area" (the city left out when it is the province)
 * and saved.
 */
internal class LocationSelectCallback(private val activity: ModifyUserInfoActivity) : CityManager.CitySelectCallback {
    override fun onCitySelected(province: String, city: String, area: String) {
        activity.findViewById<TextView>(R.id.mCityTv).text =
            if (province == city) "$province $area" else "$province $city $area"
        activity.hasCity = true
        val address = Address()
        address.province = province
        address.city = city
        address.area = area
        activity.viewModel.updateUserInfo(UpdateUserInfoType.ADDRESS, address)
    }
}
