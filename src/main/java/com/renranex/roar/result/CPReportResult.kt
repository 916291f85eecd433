package com.renranex.roar.result

/**
 * CP任务报告 (getCPReport). No caller reads more than the code.
 */
class CPReportResult : BaseResult()
