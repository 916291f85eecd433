/*
 * Holds a nullable url and remark, with a length that defaults to 0.
 */
package com.renranex.roar.entity

data class VoiceBean(
        var url: String?,
        var remark: String?,
        var length: Int = 0)
