package com.renranex.roar.result

/**
 * 举报结果 (reportAdd). No caller reads more than the code.
 */
class AccuseResult : BaseResult()
