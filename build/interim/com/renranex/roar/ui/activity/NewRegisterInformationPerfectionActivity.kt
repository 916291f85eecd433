package com.renranex.roar.ui.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * Interim form of the new account's profile completion (the real one waits in
 * build/not-built.txt for the profile-editing screens it shares code with): the screen that the
 * login opens for an account whose profile is not complete.
 */
class NewRegisterInformationPerfectionActivity : AppCompatActivity()
