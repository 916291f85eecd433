package com.renranex.roar.entity

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * One tab of the main bottom bar (MainActivity's CommonTabLayout): its title and the icons shown
 * when it is selected and when it is not.
 */
class TabEntity(var title: String, var selectedIcon: Int, var unSelectedIcon: Int) : CustomTabEntity {

    override fun getTabTitle(): String = title

    override fun getTabSelectedIcon(): Int = selectedIcon

    override fun getTabUnselectedIcon(): Int = unSelectedIcon
}
