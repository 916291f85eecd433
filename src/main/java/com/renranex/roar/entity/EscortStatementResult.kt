package com.renranex.roar.entity

import com.renranex.roar.result.BaseResult

/**
 * Reply of UserRepository.getEscortStatement.
 */
class EscortStatementResult : BaseResult()
