package com.renranex.roar.result

/**
 * UserCenterResult names the level without an import. It is the same bean as the user levels
 * elsewhere, so the name stands for entity.Level rather than a second class.
 */
typealias Level = com.renranex.roar.entity.Level
