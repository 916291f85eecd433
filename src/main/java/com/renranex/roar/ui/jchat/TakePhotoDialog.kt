package com.renranex.roar.ui.jchat

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter

/**
 * Where a photo comes from: camera, gallery, or (when shown) deleting the current one. The choice
 * goes out as ISSUE_TAKE_PHOTO_FROM_CAMERA, ISSUE_TAKE_PHOTO_FROM_GALLERY or ISSUE_DELETE_PIC to
 * the screen that asked.
 */
class TakePhotoDialog(activity: Activity) : Dialog(activity) {

    init {
        setContentView(R.layout.dialog_take_photo)
        findViewById<View>(R.id.takePhotoCamera).setOnClickListener { send(IssueKey.ISSUE_TAKE_PHOTO_FROM_CAMERA) }
        findViewById<View>(R.id.takePhotoGallery).setOnClickListener { send(IssueKey.ISSUE_TAKE_PHOTO_FROM_GALLERY) }
        findViewById<View>(R.id.takePhotoDelete).setOnClickListener { send(IssueKey.ISSUE_DELETE_PIC) }
        findViewById<View>(R.id.takePhotoCancel).setOnClickListener { dismiss() }
    }

    private fun send(key: IssueKey) {
        dismiss()
        ObserverCenter.getInstance().notifyDataChanged(key)
    }

    /**
     * Shows (View.VISIBLE) or hides the delete row; hidden at first.
     */
    fun setDeleteVisibility(visibility: Int) {
        findViewById<View>(R.id.takePhotoDelete).visibility = visibility
    }
}
