/*
 * Quitting a room needs nothing beyond the ApiCallback base.
 */
package com.renranex.roar.ui.main

import com.renranex.roar.result.BaseResult
import unnamed.ApiCallback

class QuitRoomCallback : ApiCallback<BaseResult>()
