package com.renranex.roar.result

/**
 * CP匹配成功的未读列表 (requestMatchOkUnreadList). No caller reads more than the code.
 */
class CpOkUnReadListResult : BaseResult()
