package com.renranex.roar.ui.live.fragment

import androidx.fragment.app.Fragment

/**
 * The layer of the room screen where a reached CP relation is celebrated.
 */
class LiveReachCpFragment : Fragment()
