package com.renranex.roar.ui.main

import androidx.appcompat.app.AppCompatActivity

/**
 * Interim form of the main screen (the real one waits in build/not-built.txt): the tag of its
 * floating room icon, which the room screen hides.
 */
class MainActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        val FLOAT_TAG: String = "MYFLOAT"
    }
}
