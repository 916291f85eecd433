/*
 * Passes PlayModeCallback the fixed text 谁是卧底已关闭 ("spy game closed").
 */
package com.renranex.roar.ui.dialog

class SpyGameOffCallback(dialog: MoreActionDialog, isSpyOn: Boolean) : PlayModeCallback("谁是卧底已关闭")
