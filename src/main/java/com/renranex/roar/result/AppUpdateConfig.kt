package com.renranex.roar.result

import java.io.Serializable

/**
 * app更新配置 (FlintPublicResult.appUpdate, key app_update_erpang). Nothing reads its fields yet.
 */
class AppUpdateConfig : Serializable
