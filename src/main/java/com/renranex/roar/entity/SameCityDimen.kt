package com.renranex.roar.entity

/**
 * The filter of the same-city list, sent by its name.
 */
enum class SameCityDimen {
    DIMEN1
}
