package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * 回复评论: reply of SocialApiRepository.sentCommentBack.
 */
class CommentBacks : BaseResult()
