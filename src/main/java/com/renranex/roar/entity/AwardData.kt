package com.renranex.roar.entity

/**
 * An award; AwardIdComparator orders these by award_id, largest first.
 */
data class AwardData(val award_id: Int = 0)
