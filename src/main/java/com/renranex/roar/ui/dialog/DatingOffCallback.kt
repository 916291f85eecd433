/*
 * Passes PlayModeCallback the text saying dating mode was turned off.
 */
package com.renranex.roar.ui.dialog

class DatingOffCallback(dialog: MoreActionDialog) : PlayModeCallback("交友模式已关闭")
