package com.renranex.roar.result

/**
 * 互动和娱乐房间 (getHudongRooms, getYuleRooms). Callers only cache the whole result.
 */
class HudongRoomResult : BaseResult()
