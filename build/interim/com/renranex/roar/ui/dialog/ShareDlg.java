package com.renranex.roar.ui.dialog;

/**
 * Interim form of the share dialog (the real one waits in build/not-built.txt): whether a share
 * is under way, which the room screen reads.
 */
public class ShareDlg {

    public static boolean shareInProgress = false;
}
