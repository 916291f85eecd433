package com.renranex.roar.result

/**
 * PK前置检查 (checkPkState). Only its code is read: 0 lets the PK start.
 */
class PkPreCheckResult : BaseResult()
