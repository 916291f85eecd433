package com.renranex.roar.ui.live.fragment

import androidx.fragment.app.Fragment

/**
 * The layer of the room screen for the dating game's effects.
 */
class JiaoyouEffectFragment : Fragment()
