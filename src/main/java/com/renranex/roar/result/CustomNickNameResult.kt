package com.renranex.roar.result

/**
 * 自定义昵称 (getCustomNicknameInfo). No caller reads more than the code.
 */
class CustomNickNameResult : BaseResult()
