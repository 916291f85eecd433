package com.renranex.roar.result

/**
 * 房间富豪用户id (getRichIDSResult). Nothing reads its fields.
 */
class RichUserIdsResult : BaseResult()
