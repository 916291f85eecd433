package com.renranex.roar.result

/**
 * 贵族隐身状态 (getUserShadowIdStatus). Its callers only pass it on, so it carries no fields beyond BaseResult.
 */
class NobilityShadowResult : BaseResult()
