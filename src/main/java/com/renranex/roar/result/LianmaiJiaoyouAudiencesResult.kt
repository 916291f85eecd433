package com.renranex.roar.result

/**
 * 连麦交友观众 (getLianmaiJiaoyouAudicences). No caller reads more than the code.
 */
class LianmaiJiaoyouAudiencesResult : BaseResult()
