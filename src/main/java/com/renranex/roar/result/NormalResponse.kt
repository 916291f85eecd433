package com.renranex.roar.result

/**
 * Plain answer of deleteInfo and finishUserInfo. FinishUserInfoViewModule only checks the HTTP status.
 */
class NormalResponse : BaseResult()
