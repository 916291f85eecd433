/*
 * Takes a fans-list answer with no overrides of ApiCallback's handling.
 */
package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.FansListResult
import unnamed.ApiCallback

class FansListCallback : ApiCallback<FansListResult>()
