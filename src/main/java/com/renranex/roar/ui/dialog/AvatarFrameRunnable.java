package com.renranex.roar.ui.dialog;

import android.view.View;

/**
 * Starts the avatar frame of the shown user. The card data carries no frame, so both frame
 * players stay hidden unless a frame was tagged on the MP4 player.
 */
class AvatarFrameRunnable implements Runnable {
    final UserCardDialog dialog;

    AvatarFrameRunnable(UserCardDialog dialogVar) {
        dialog = dialogVar;
    }

    @Override
    public void run() {
        boolean hasFrame = dialog.mp4HeadFrameView.getTag() != null;
        dialog.mp4HeadFrameView.setVisibility(hasFrame ? View.VISIBLE : View.GONE);
        dialog.headFrameView.setVisibility(hasFrame ? View.VISIBLE : View.GONE);
    }
}
