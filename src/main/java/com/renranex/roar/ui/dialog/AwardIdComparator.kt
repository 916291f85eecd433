/*
 * Sorts AwardData items by award_id, highest first, because o2 is compared against o1.
 */
package com.renranex.roar.ui.dialog

import com.renranex.roar.entity.AwardData

class AwardIdComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o2 as AwardData).award_id,
            (o1 as AwardData).award_id
        )
    }
}
