package com.renranex.roar.ui.viewmodule

import androidx.lifecycle.ViewModel

/**
 * The view model of one rank category (power or charm); its day, week and month pages load their
 * own lists.
 */
class RankViewModule : ViewModel()
