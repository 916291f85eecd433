package com.renranex.roar.ui.viewmodule

import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel

/** The room PK panel's view model: the panel fetches and shows its PK info itself. */
class RoomPKViewModule : KotlinBaseViewModel()
