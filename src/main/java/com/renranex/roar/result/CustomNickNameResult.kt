package com.renranex.roar.result

/**
 * 自定义昵称 (getCustomNicknameInfo): the name the user gave the other user.
 */
class CustomNickNameResult : BaseResult() {
    var nickname: String? = null

    /**
     * Not sent by the server: the intimacy page's callback sets it to the requested user.
     */
    var userId: Int = 0
}
