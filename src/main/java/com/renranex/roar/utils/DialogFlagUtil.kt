package com.renranex.roar.utils

/**
 * Which global dialogs are showing, so that the same kind is not stacked: the level-up and
 * friendliness-up dialogs share one flag.
 */
object DialogFlagUtil {
    @JvmStatic
    var levelUpdateAndIntimacyUpdateDlgShowFlag = false

    @JvmStatic
    var escortCallAnswerDlgShowFlag = false
}
