package com.renranex.roar.result

import java.io.Serializable

/**
 * 启动页广告 (FlintPublicResult.lancherAdConfig, key launch_ad). Nothing reads its fields yet.
 */
class LancherAdConfig : Serializable
