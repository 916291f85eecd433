package com.renranex.roar.result

import com.renranex.roar.entity.Message

/**
 * CP匹配成功的未读列表 (requestMatchOkUnreadList). MainRoomViewModule announces its first match.
 */
class CpOkUnReadListResult : BaseResult() {
    var items: List<Message.UserCPRequestOk> = emptyList()
}
