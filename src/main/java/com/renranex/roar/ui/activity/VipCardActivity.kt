package com.renranex.roar.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The VIP card screen, only as far as the main screen names it (the room bubble may show over
 * it); no present code opens it.
 */
class VipCardActivity : AppCompatActivity()
