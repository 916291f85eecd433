/*
 * Handles the result of a room speak request. A failure with one particular server code is turned
 * into a speak-error notice that carries the horn price. A success sends different ObserverCenter
 * notices depending on the horn type used.
 */
package com.renranex.roar.ui.live.activity;

import com.renranex.roar.control.observer.IssueKey;
import com.renranex.roar.control.observer.ObserverCenter;
import com.renranex.roar.result.BaseResult;

import unnamed.ResultCallback;

class HornSpeakCallback extends ResultCallback<BaseResult> {
    
    final LiveRoomAudioViewModel viewModel;
    /**
     * Speak type sent with the request, such as SEAT_FACE, SMALL_HORN or BIG_HORN. It decides
     * which notices fire on success.
     */
    final String hornType;
    
    HornSpeakCallback(LiveRoomAudioViewModel viewModelVar, String type) {
        viewModel = viewModelVar;
        hornType = type;
    }
    
    @Override
    public void onFail(int code) {
        super.onFail(code);
        // This server code reports the horn price back as a speak error
        if (code == 4324) {
            ObserverCenter.getInstance()
                    .notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPEAK_ERROR, viewModel.getHornPrice());
        }
    }
    
    @Override
    public void onSuccess(BaseResult o) {
        super.onSuccess(o);
        // A SEAT_FACE speak sends its two notices and skips the general ROOM_SPEAK_OK notice.
        if ("SEAT_FACE".equals(hornType)) {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPEAK_SEAT_FACE_OK);
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPEAK_SEAT_FACE_OK_TO_BOTTOM);
        } else {
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_SPEAK_OK, hornType);
            // Horn use is also announced only for the two horn types. For example, hornType
            // BIG_HORN sends ROOM_SPEAK_OK with "BIG_HORN" and then ROOM_USE_HORN_OK.
            if ("SMALL_HORN".equals(hornType) || "BIG_HORN".equals(hornType)) {
                ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_ROOM_USE_HORN_OK);
            }
        }
    }
    
}
