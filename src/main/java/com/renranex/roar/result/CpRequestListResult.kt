package com.renranex.roar.result

import java.io.Serializable

import kotlin.collections.emptyList

/**
 * CP请求列表 (getCpRequestList, getCpUnReadList). MainRoomViewModule hands one Data to the CP
 * invite dialog.
 */
class CpRequestListResult : BaseResult() {
    var items: List<Data> = emptyList()

    class Data : Serializable {
        /**
         * The request's userCpId, which agreeing to or ignoring the request sends back.
         */
        var id: String? = null

        /**
         * 发出请求的用户
         */
        var user: SimpleUserResult? = null
    }
}
