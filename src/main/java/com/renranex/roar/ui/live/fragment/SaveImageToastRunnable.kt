/*
 * Runs after the screenshot is written: it shows where the image was saved, closes the progress
 * dialog and shares the file through the saver's fragment.
 */
package com.renranex.roar.ui.live.fragment

import com.renranex.roar.utils.ToastUtils

class SaveImageToastRunnable(val saver:SaveScreenshotRunnable,val folderPath:String,val filePath:String) : Runnable{
    override fun run() {
        ToastUtils.showToast("牵手图片已保存至" + folderPath + "下")
        ToastUtils.dismissProgressDialog()
        //分享牵手图片
        saver.fragment.shareImage(saver.fragment.context,filePath)
    }
}
