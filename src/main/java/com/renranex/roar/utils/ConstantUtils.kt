package com.renranex.roar.utils

import java.io.File

/**
 * Fixed names and paths of the app.
 */
object ConstantUtils {

    /**
     * Path of the local file a cropped avatar or photo is written to before upload, in the image
     * cache folder; String.format fills in a name such as "<userId>_self".
     */
    val LOCAL_AVATAR_IMAGE_PATH_FORMAT: String
        get() = File(AppConfig.getImageCacheFolderPath(), "avatar_%s.jpg").absolutePath
}
