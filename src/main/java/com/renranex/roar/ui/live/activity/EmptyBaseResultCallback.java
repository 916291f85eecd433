/*
 * Response callback that adds nothing to the default ResultCallback handling.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.result.BaseResult;

import unnamed.ResultCallback;

class EmptyBaseResultCallback extends ResultCallback<BaseResult> {
    
    final LiveRoomAudioViewModel viewModel;
    
    EmptyBaseResultCallback(LiveRoomAudioViewModel viewModelVar) {
        viewModel = viewModelVar;
    }
    
}
