package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * 删除评论: reply of SocialApiRepository.delCommentById.
 */
class DeleteCommentResult : BaseResult()
