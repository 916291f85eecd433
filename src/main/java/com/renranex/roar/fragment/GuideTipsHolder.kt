package com.renranex.roar.fragment

import androidx.fragment.app.Fragment

/**
 * The guide whose public-screen bubble GuideTipsHideRunnable hides.
 */
class GuideTipsHolder(val fragment: Fragment)
