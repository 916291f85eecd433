package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * 回复评论: reply of SocialApiRepository.sentCommentBack, with the id the reply was given.
 */
class CommentBacks : BaseResult() {
    var id: String? = null
}
