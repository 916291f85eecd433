package com.renranex.roar.result

/**
 * 绑定QQ/微信 (bindQQ, bindWX). No caller reads more than the code.
 */
class BindResult : BaseResult()
