/*
 * On a room-info load, caches the result in RoomManager.mResult, broadcasts the team-fight update,
 * and then asks observers to play the team-fight start SVGA animation by passing its asset path as
 * the event data.
 */
package com.renranex.roar.service

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.utils.RoomInfoLoader
import com.renranex.roar.utils.RoomManager

/**
 * team fight start
 */
class TeamFightStartListener:RoomInfoLoader.RoomInfoLoadCallback {

    override fun onLoadSuccess(result: LiveRoomInfoResult) {
        RoomManager.mResult = result//缓存房间信息
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SERVICE_TEAM_FIGHT_UPDATA)
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_TEAM_FIGHT_PLAY_SVGA,"svga/team_fight_start.svga")
    }
}
