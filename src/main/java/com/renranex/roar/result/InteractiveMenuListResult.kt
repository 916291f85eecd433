package com.renranex.roar.result

/**
 * 用户卡片互动菜单 (getInteractiveMenuList): the room's interactions, which the gift panel's
 * interaction tab offers and starts through RoomRepository.startInteractive.
 */
class InteractiveMenuListResult : BaseResult() {
    var data: List<Menu>? = null

    class Menu {
        var id: String = ""

        var name: String? = null
    }
}
