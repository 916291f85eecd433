package com.renranex.roar.ui.viewmodule

import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel

/**
 * The meet tab's own view model; its pages keep their data in their own view models.
 */
class MeetVM : KotlinBaseViewModel()
