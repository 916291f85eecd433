package com.renranex.roar.result

/**
 * 新手任务完成状态 (getNoviceFinishStatusResult). Nothing reads its fields.
 */
class NoviceTaskFinishStatusResult : BaseResult()
