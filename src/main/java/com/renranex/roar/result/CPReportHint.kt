package com.renranex.roar.result

import java.io.Serializable

/**
 * CP举报选项 (FlintPublicResult.cpReportMsgs, key cp_report_msgs). Nothing reads its fields yet.
 */
class CPReportHint : Serializable
