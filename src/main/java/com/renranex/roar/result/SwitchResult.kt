package com.renranex.roar.result

/**
 * CP弹窗开关 (getCPDlgSwitch). Nothing reads its fields.
 */
class SwitchResult : BaseResult()
