/*
 * Orders UserTrafficGuideItem values by the ordinal of their userGroup, lowest first. Any other
 * element type fails the cast.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.entity.UserTrafficGuideItem

import java.util.Comparator

class UserGroupComparator<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as UserTrafficGuideItem).userGroup.ordinal, (o2 as UserTrafficGuideItem).userGroup.ordinal)
}
