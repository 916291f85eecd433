/*
 * After room info loads, caches it in RoomManager.mResult and only then broadcasts the team-fight
 * update, so any observer reading RoomManager on that event sees the new result.
 */
package com.renranex.roar.service

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.result.LiveRoomInfoResult
import com.renranex.roar.utils.RoomInfoLoader
import com.renranex.roar.utils.RoomManager

class TeamFightRoomInfoListener:RoomInfoLoader.RoomInfoLoadCallback {
    override fun onLoadSuccess(result: LiveRoomInfoResult) {
        RoomManager.mResult = result//缓存房间信息
        ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_SERVICE_TEAM_FIGHT_UPDATA)
    }
}
