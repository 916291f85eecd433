package com.renranex.roar.entity

/**
 * Sent with ISSUE_KEY_ROCKET_RECEIVE_GIFT and handed to AutoReceiveGiftDialog.setResult.
 */
class AutoReceiveGiftData
