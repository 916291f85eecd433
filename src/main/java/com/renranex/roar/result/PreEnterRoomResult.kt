package com.renranex.roar.result

/**
 * 进房前检查 (RoomRepository pre-enter calls); getRandomRoom names the room to enter in room_id.
 */
class PreEnterRoomResult : BaseResult() {
    var room_id: Int = 0
}
