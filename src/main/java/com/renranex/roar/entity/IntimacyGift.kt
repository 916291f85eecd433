package com.renranex.roar.entity

import com.renranex.roar.result.RelationshipResult

/**
 * Data of IntimacyGiftDialog. type is REFUSE when it reports a refused relation invite, with that
 * invite in relationshipResult; otherwise it stays null.
 */
class IntimacyGift {
    var type: DialogType? = null
    var relationshipResult: RelationshipResult? = null
    var targetUserId: Int = 0

    enum class DialogType {
        REFUSE
    }
}
