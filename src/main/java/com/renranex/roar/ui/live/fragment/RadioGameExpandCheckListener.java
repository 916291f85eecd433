package com.renranex.roar.ui.live.fragment;

/**
 * The fold button of the radio room's spy and PK seat layout: the room screen folds or unfolds the seat area.
 */
class RadioGameExpandCheckListener extends GameExpandCheckListener {

    RadioGameExpandCheckListener(LiveRoomMicSeatListFragmentV2 fragment) {
        super(fragment);
    }
}
