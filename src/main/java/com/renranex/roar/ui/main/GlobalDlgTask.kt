/*
 * Runnable that shows MainActivity's global dialog with the value given at construction.
 */
package com.renranex.roar.ui.main

class GlobalDlgTask(val activity: MainActivity, val value: Any?) : Runnable {
    override fun run() {
        activity.showGlobalDlg(value)
    }
}
