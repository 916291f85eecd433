package com.renranex.roar.result

import java.io.Serializable

/**
 * 交友配置 (FlintPublicResult.friendConfig, key friend_config). Nothing reads its fields yet.
 */
class FriendConfig : Serializable
