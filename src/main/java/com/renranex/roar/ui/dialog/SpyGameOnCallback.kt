/*
 * Passes PlayModeCallback the fixed text 谁是卧底已开启 ("spy game opened").
 */
package com.renranex.roar.ui.dialog

class SpyGameOnCallback(dialog: MoreActionDialog, isSpyOn: Boolean) : PlayModeCallback("谁是卧底已开启")
