/*
 * Captures the window of the fragment's activity and writes it to a folder on external storage,
 * then adds it to the media store and posts SaveImageToastRunnable on the fragment's handler to
 * report and share the file.
 */
package com.renranex.roar.ui.live.fragment

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import com.renranex.roar.utils.ToastUtils
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

/**
 * 保存牵手截图
 */
class SaveScreenshotRunnable(val fragment: LiveReachCpFragment) : Runnable {
    /**
     * Captures the whole window from the decor view's drawing cache and writes it as a PNG with a
     * random UUID name. On any exception the progress dialog is closed and nothing is shared.
     */
    override fun run() {
        try {
            // Returns without doing anything when the fragment has no activity or its activity is
            // finishing.
            if (fragment.activity == null) {
                return
            }
            if (!fragment.activity!!.isFinishing) {
                val decorView: View? = fragment.activity?.window?.decorView
                decorView?.isDrawingCacheEnabled = true
                val bmp = decorView?.drawingCache
                val folderPath = Environment.getExternalStorageDirectory().toString() + File.separator + "laihouPic" + File.separator
                val folder = File(folderPath)
                val filePath = folderPath + "/" + UUID.randomUUID() + ".png"
                val file = File(filePath)
                // mkdirs also creates any missing parent folders.
                if (!folder.exists()) {
                    folder.mkdirs()
                }
                if (!file.exists()) {
                    file.createNewFile()
                }
                val fileOutputStream = FileOutputStream(file)
                // The stream is closed in finally even if compress or flush throws; that exception
                // then reaches the outer catch.
                try {
                    // A null bitmap skips the write and leaves an empty file.
                    bmp?.compress(Bitmap.CompressFormat.PNG, 90, fileOutputStream)
                    fileOutputStream.flush()
                } finally {
                    fileOutputStream.close()
                }
                // The toast runs 100 ms later on the handler, while the media store insert and the
                // scan broadcast below run now on this thread.
                fragment.handler.postDelayed(SaveImageToastRunnable(this@SaveScreenshotRunnable,folderPath,filePath),100)

                MediaStore.Images.Media.insertImage(fragment.context?.contentResolver, bmp, filePath, null)
                fragment.context?.run {
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(file)
                    sendBroadcast(intent)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.dismissProgressDialog()
        }
    }
}
