package com.renranex.roar.result

/**
 * AccountApi.uploadImg's answer. Nothing reads its fields.
 */
class UploadAvatarResult : BaseResult()
