package com.renranex.roar.ui.dialog;

import androidx.fragment.app.FragmentManager;

/**
 * Interim form of the room rank dialog (the real one waits in build/not-built.txt): the call the
 * room screen makes, which shows nothing yet.
 */
public class RoomRankDlg {

    public static void showDialog(FragmentManager fragmentManager, int initialTab) {
    }
}
