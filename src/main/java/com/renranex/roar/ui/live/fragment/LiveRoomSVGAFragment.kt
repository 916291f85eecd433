package com.renranex.roar.ui.live.fragment

import androidx.fragment.app.Fragment

/**
 * The layer of the room screen where full-screen animations play.
 */
class LiveRoomSVGAFragment : Fragment()
