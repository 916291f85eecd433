package com.renranex.roar.utils.city

import android.app.Activity
import android.app.AlertDialog
import com.lianlwl.erpang.R
import org.json.JSONObject

/**
 * The places a user can live in (res/raw/city.json: province → city → areas) and the picker of
 * one: province, then city, then area.
 */
class CityManager private constructor() {

    companion object {
        private val instance = CityManager()

        @JvmStatic
        fun getInstance(): CityManager = instance
    }

    /**
     * Hears the place picked.
     */
    interface CitySelectCallback {
        fun onCitySelected(province: String, city: String, area: String)
    }

    private var places: JSONObject? = null

    private fun places(activity: Activity): JSONObject {
        return places ?: activity.resources.openRawResource(R.raw.city).bufferedReader(Charsets.UTF_8)
            .use { JSONObject(it.readText()) }.also { places = it }
    }

    /**
     * Lets the user pick a place, step by step; callback hears it once the area is picked.
     */
    fun getAllCity(activity: Activity, callback: CitySelectCallback) {
        val provinces = places(activity)
        pick(activity, names(provinces)) { province ->
            val cities = provinces.getJSONObject(province)
            pick(activity, names(cities)) { city ->
                val areas = cities.getJSONArray(city)
                pick(activity, List(areas.length()) { areas.getString(it) }) { area ->
                    callback.onCitySelected(province, city, area)
                }
            }
        }
    }

    private fun names(json: JSONObject): List<String> = json.keys().asSequence().toList()

    private fun pick(activity: Activity, items: List<String>, picked: (String) -> Unit) {
        AlertDialog.Builder(activity)
            .setItems(items.toTypedArray()) { _, which -> picked(items[which]) }
            .show()
    }
}
