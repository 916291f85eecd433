package com.renranex.roar.ui.main

import com.renranex.roar.result.BaseResult
import kotlinx.android.synthetic.main.main_layout.*
import unnamed.ApiCallback

/** The answer to a CP invite needs nothing more. */
class CpAnswerCallback : ApiCallback<BaseResult>()
