package com.renranex.roar.result

/**
 * 表白墙 (getLoveWallData): the latest confessions, newest first.
 */
class LoveWallListResult : BaseResult() {
    var items: MutableList<com.renranex.roar.entity.LoveWallData> = mutableListOf()
}
