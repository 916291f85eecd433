package com.renranex.roar.ui.viewmodule

import com.renranex.roar.entity.EscortListResult
import unnamed.ApiCallback

/**
 * A page of companions: the first one since getEscortList() replaces the list, later ones are
 * appended. Their ids join ids, which the next request sends so the server skips them.
 */
internal class EscortListCallback(private val module: MakeFriendModule) : ApiCallback<EscortListResult>() {
    private val firstPage = module.ids.isEmpty()

    override fun onSuccess(result: EscortListResult) {
        val shown = result.items?.joinToString(",") { it.id.toString() } ?: ""
        module.ids = listOf(module.ids, shown).filter { it.isNotEmpty() }.joinToString(",")
        if (firstPage) module.escortListResult.value = result else module.moreListResult.value = result
    }
}
