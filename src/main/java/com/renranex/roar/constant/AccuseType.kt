package com.renranex.roar.constant

/**
 * What a report (举报) is about.
 */
enum class AccuseType {
    /**
     * A user, reported from the user card.
     */
    USER
}
