// Stand-in for the image-picker library (ImageSelector) that the app's code calls as
// unnamed.ImageSelector; no package registry serves it. A small working replacement: the
// system's picker chooses the photos, which are copied to the app's cache and handed back.
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import java.io.File

/**
 * Starts ImageSelectorActivity, which answers the caller's request code with "select_result"
 * (paths of the chosen photos), "select_result_size" (their sizes in bytes) and the
 * "is_sub_comments" and "is_sub_comments_position" given here.
 */
class ImageSelector private constructor() {

    class Builder internal constructor() {
        private var single = false
        private var maxCount = 9
        private var subComments = false
        private var subCommentsPosition = -1

        fun useCamera(useCamera: Boolean) = this

        fun setSingle(single: Boolean) = apply { this.single = single }

        fun setMaxSelectCount(count: Int) = apply { maxCount = count }

        fun canPreview(canPreview: Boolean) = this

        fun setAllPhoto(allPhoto: Boolean) = this

        fun setDialogStyle(dialogStyle: Boolean) = this

        fun setSubComments(subComments: Boolean) = apply { this.subComments = subComments }

        fun setSubCommentsPosition(position: Int) = apply { subCommentsPosition = position }

        fun start(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, ImageSelectorActivity::class.java)
                .putExtra(MAX_COUNT, if (single) 1 else maxCount)
                .putExtra(IS_SUB_COMMENTS, subComments)
                .putExtra(IS_SUB_COMMENTS_POSITION, subCommentsPosition), requestCode)
        }
    }

    companion object {
        const val SELECT_RESULT = "select_result"
        const val SELECT_RESULT_SIZE = "select_result_size"
        const val IS_SUB_COMMENTS = "is_sub_comments"
        const val IS_SUB_COMMENTS_POSITION = "is_sub_comments_position"
        internal const val MAX_COUNT = "max_select_count"

        @JvmStatic
        fun builder() = Builder()
    }
}

class ImageSelectorActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) return
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getIntExtra(ImageSelector.MAX_COUNT, 1) > 1)
        startActivityForResult(Intent.createChooser(pick, null), 1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uris = ArrayList<Uri>()
        data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
        if (uris.isEmpty()) data?.data?.let { uris.add(it) }
        if (resultCode != RESULT_OK || uris.isEmpty()) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        val paths = ArrayList<String>()
        val sizes = ArrayList<Int>()
        for (uri in uris.take(intent.getIntExtra(ImageSelector.MAX_COUNT, 1))) {
            val file = File(cacheDir, "selected_${System.currentTimeMillis()}_${paths.size}.jpg")
            contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: continue
            paths.add(file.absolutePath)
            sizes.add(file.length().toInt())
        }
        setResult(RESULT_OK, Intent()
            .putStringArrayListExtra(ImageSelector.SELECT_RESULT, paths)
            .putIntegerArrayListExtra(ImageSelector.SELECT_RESULT_SIZE, sizes)
            .putExtra(ImageSelector.IS_SUB_COMMENTS, intent.getBooleanExtra(ImageSelector.IS_SUB_COMMENTS, false))
            .putExtra(ImageSelector.IS_SUB_COMMENTS_POSITION, intent.getIntExtra(ImageSelector.IS_SUB_COMMENTS_POSITION, -1)))
        finish()
    }
}
