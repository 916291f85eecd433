/*
 * Takes a daily-task share answer with no overrides of ApiCallback.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.BaseResult
import unnamed.ApiCallback

class DailyTaskShareCallback : ApiCallback<BaseResult>()
