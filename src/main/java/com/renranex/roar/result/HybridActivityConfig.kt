package com.renranex.roar.result

import java.io.Serializable

/**
 * H5活动配置 (FlintPublicResult.hybridConfig, key wv_activity). Nothing reads its fields yet.
 */
class HybridActivityConfig : Serializable
