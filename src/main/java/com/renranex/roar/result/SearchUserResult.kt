/*
 * Holds the users a search found, which Gson maps into userList from the "items" key.
 */
package com.renranex.roar.result

import com.google.gson.annotations.SerializedName

import kotlin.collections.mutableListOf

/**
 * 搜索用户 (searchUser, searchUserResult).
 */
class SearchUserResult : BaseResult() {
    @SerializedName("items")
    var userList: MutableList<SimpleUserResult> = mutableListOf()
}
