package com.renranex.roar.result

/**
 * Upload state of a picture in a comment being published, keyed by path plus list position in
 * CommentBean.map.
 */
class UploadPublishStatus {
    /**
     * 本地图片路径
     */
    var url: String? = null
    var position: Int = 0
}
