package com.renranex.roar.entity

/**
 * A guide dialog the server offers to one group of users (流量引导).
 */
class UserTrafficGuideItem {
    /**
     * Earlier groups come first: at most one guide a day, unless a later one is of an earlier
     * group. The group's name is stored in the preferences and read back with valueOf.
     */
    var userGroup: UserGroup = UserGroup.NORMAL_USER

    /**
     * Seconds to wait before showing the dialog; 0 shows it at once.
     */
    var delayTime: Int = 0

    enum class UserGroup {
        NEW_USER,
        REGRESSION_USER,
        NORMAL_USER
    }
}
