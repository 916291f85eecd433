package com.renranex.roar.result

/**
 * 贵族在线状态 (getNobilityOnlineStateResult). Its callers only pass it on, so it carries no fields beyond BaseResult.
 */
class NobilityOnlineStateResult : BaseResult()
