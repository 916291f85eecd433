package com.renranex.roar.entity

/**
 * One entry of the leaderboards (日/周/月, received and sent), handed whole to
 * gotoRoomOrMainPage. The first commit reads none of its fields.
 */
class RankData
