/*
 * Opens the gift dialog when a state with the show flag arrives, except in young mode. The soft
 * keyboard is hidden first, and a single GiftDialog is created when first needed and kept on the
 * fragment.
 */
package com.renranex.roar.ui.live.fragment;

import androidx.lifecycle.Observer;

import com.renranex.roar.entity.ShowGiftDlgState;
import com.renranex.roar.ui.dialog.GiftDialog;
import com.renranex.roar.utils.KeyboardUtils;
import com.renranex.roar.utils.YoungModeManager;

class ShowGiftDialogObserver implements Observer<ShowGiftDlgState> {

    final LiveRoomBottomOperFragment fragment;

    ShowGiftDialogObserver(LiveRoomBottomOperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ShowGiftDlgState showGiftDlgState) {
        if(!YoungModeManager.isCurYoungMode() && showGiftDlgState.isShowGiftFlag()){
            if (KeyboardUtils.isInputMethodShowing()) {
                KeyboardUtils.hideSoftInput(fragment.getActivity());
            }
            // Reusing mGiftDlg keeps one dialog instance across show requests.
            if(fragment.mGiftDlg==null){
                fragment.mGiftDlg = new GiftDialog(fragment.getActivity());
            }
            fragment.mGiftDlg.showDialog(showGiftDlgState);
        }
    }
}
