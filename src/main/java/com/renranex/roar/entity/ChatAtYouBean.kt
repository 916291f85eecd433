package com.renranex.roar.entity

/**
 * An @ mention in the room chat. nickname is the text put in the input ("@" + name), userid and
 * userName name the user the message goes to.
 */
class ChatAtYouBean(val nickname: String?, val userid: Int, val userName: String?)
