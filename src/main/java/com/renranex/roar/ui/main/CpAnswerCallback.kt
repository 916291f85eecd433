package com.renranex.roar.ui.main

import com.renranex.roar.result.BaseResult
import unnamed.ApiCallback

/** The answer to a CP invite needs nothing more. */
class CpAnswerCallback : ApiCallback<BaseResult>()
