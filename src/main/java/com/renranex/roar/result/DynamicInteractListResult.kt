package com.renranex.roar.result

/**
 * 动态互动列表 (getDynamicInfoInteractList). No caller reads more than the code.
 */
class DynamicInteractListResult : BaseResult()
