package com.renranex.roar.result

/**
 * AccountApi.uploadImg's answer: where the picture now is.
 */
class UploadAvatarResult : BaseResult() {
    var url: String? = null
}
