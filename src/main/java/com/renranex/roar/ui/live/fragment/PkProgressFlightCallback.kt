package com.renranex.roar.ui.live.fragment

import com.lianlwl.erpang.R

/** The flying sprite on the score bar's divider, looping. */
class PkProgressFlightCallback(fragment: RoomPKFragment) : PkSvgaCallback(fragment.view?.findViewById(R.id.pkRrogressDivider)) {
    override val playLoops = 0
}
