package com.renranex.roar.constant

/**
 * What one profile update changes. The name is sent as the request's "edit_type", and its lower
 * case as the key of the new value (e.g. NICKNAME with "nickname").
 */
enum class UpdateUserInfoType {
    NICKNAME,
    AVATAR,
    SEX,
    BIRTHDAY,
    ADDRESS,
    PIC_URLS,
    VOICE_URL,
    OFFICIAL_PIC_URLS,
    SIGN,
    POSITION
}
