package com.renranex.roar.ui.viewmodule

import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel

/**
 * The view model of the About page, which loads nothing.
 */
class SettingViewModule : KotlinBaseViewModel()
