package com.renranex.roar.result

import java.io.Serializable

/**
 * 游戏中心 (FlintPublicResult.gameConfig, key game_config). Nothing reads its fields yet.
 */
class GameCenterConfig : Serializable
