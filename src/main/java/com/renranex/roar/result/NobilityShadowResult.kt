package com.renranex.roar.result

/**
 * 贵族隐身状态 (getUserShadowIdStatus): the two stealth switches of a noble.
 */
class NobilityShadowResult : BaseResult() {
    /**
     * 尊爵隐身: the noble's title is hidden.
     */
    var id_shadow: Boolean = false

    /**
     * 进房间隐身: entering a room is not announced.
     */
    var enter_room_shadow: Boolean = false
}
