package com.renranex.roar.result

/**
 * 用户的CP列表 (getAllUserCp, getUserCp). No caller reads more than the code.
 */
class CpUserListResult : BaseResult()
