/*
 * Serves both as a recommend-list row typed LOVE_WALL_TYPE and as Serializable data, so the nested
 * User and Gift are Serializable too.
 */
package com.renranex.roar.entity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renranex.roar.fragment.RecommandFragment
import java.io.Serializable

/**
 * 恋爱墙: the latest gift sent from send_user to receive_user.
 */
class LoveWallData : MultiItemEntity, Serializable {
    /**
     * Both users start empty, so they stay non-null when a key is absent; gift may be null.
     */
    var send_user: User = User()
    var receive_user: User = User()
    var gift: Gift? = null

    override fun getItemType(): Int = RecommandFragment.LOVE_WALL_TYPE

    class User : Serializable {
        var nickname: String? = null
    }

    class Gift : Serializable {
        var name: String? = null
        var count: Int = 0
    }
}
