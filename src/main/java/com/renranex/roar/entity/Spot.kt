package com.renranex.roar.entity

/**
 * An entry of the meeting page's list (RDMeetingFragment); a tap plays its voice clip.
 */
class Spot {
    var audioUrl: String? = null
}
