/*
 * Passes PlayModeCallback the text saying dating mode was turned on.
 */
package com.renranex.roar.ui.dialog

class DatingOnCallback(dialog: MoreActionDialog) : PlayModeCallback("交友模式已开启")
