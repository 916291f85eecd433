package com.renranex.roar.ui.base.viewmodel

import androidx.lifecycle.ViewModel

/**
 * Base of the app's Kotlin view models. Each one is created through the ViewModelProvider of the
 * screen that names it in providerVMClass(), so it lives as long as that screen's ViewModelStore;
 * subclasses release what they hold (observers, timers) in onCleared.
 */
abstract class KotlinBaseViewModel : ViewModel()
