/*
 * A plain Dialog that stores a gender code for whoever listens for its dismissal; cancel closes it
 * without changing the stored code.
 */
package com.renranex.roar.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.lianlwl.erpang.R

/**
 * Picks the gender: 1 male, 2 female. A pick closes the dialog; the dismiss listener reads gender.
 */
class GenderDialog(activity: Activity) : Dialog(activity) {

    /**
     * Stays 0 until a pick or setGenger. After a cancel, the listener sees whatever value was
     * there before.
     */
    var gender: Int = 0
        private set

    init {
        setContentView(R.layout.dialog_gender)
        findViewById<View>(R.id.genderMale).setOnClickListener { pick(1) }
        findViewById<View>(R.id.genderFemale).setOnClickListener { pick(2) }
        findViewById<View>(R.id.genderCancel).setOnClickListener { dismiss() }
    }

    private fun pick(gender: Int) {
        this.gender = gender
        dismiss()
    }

    /**
     * Presets the value and marks the matching view selected. Any value other than 1 or 2 selects
     * neither view.
     */
    fun setGenger(gender: Int) {
        this.gender = gender
        findViewById<View>(R.id.genderMale).isSelected = gender == 1
        findViewById<View>(R.id.genderFemale).isSelected = gender == 2
    }
}
