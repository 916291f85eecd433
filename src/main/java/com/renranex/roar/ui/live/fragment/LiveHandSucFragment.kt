package com.renranex.roar.ui.live.fragment

import androidx.fragment.app.Fragment

/**
 * The layer of the room screen where a dating match (hand in hand) is celebrated.
 */
class LiveHandSucFragment : Fragment()
