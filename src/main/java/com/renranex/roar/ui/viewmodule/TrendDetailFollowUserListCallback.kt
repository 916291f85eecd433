package com.renranex.roar.ui.viewmodule

import com.renranex.roar.result.FansListResult
import unnamed.ApiCallback

/**
 * The users followed; nothing on this screen waits for them.
 */
internal class TrendDetailFollowUserListCallback : ApiCallback<FansListResult>()
