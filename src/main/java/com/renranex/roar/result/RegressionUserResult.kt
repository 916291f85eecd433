package com.renranex.roar.result

/**
 * 回归用户奖励 (LiveRoomApi.getReward). MainRoomViewModule only hands it to its observer.
 */
class RegressionUserResult : BaseResult()
