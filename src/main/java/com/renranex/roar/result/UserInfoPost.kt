package com.renranex.roar.result

/**
 * updateUserInfo's answer, handed to UserSession.onUpdateUserInfoSuccess. Nothing reads its fields.
 */
class UserInfoPost : BaseResult()
