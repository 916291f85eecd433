package com.renranex.roar.ui.live.fragment

import androidx.fragment.app.Fragment

/**
 * The room screen's marquee of announcements across the app.
 */
class LiveRoomMarqueueFragment : Fragment()
