package com.renranex.roar.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lianlwl.erpang.R

/**
 * The test screen behind AboutActivity: opens the invite page (TestInviteClickListener) and shows a
 * sample reward dialog (TestRewardClickListener).
 */
class TestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test)
        findViewById<android.view.View>(R.id.testInviteBtn).setOnClickListener(TestInviteClickListener(this))
        findViewById<android.view.View>(R.id.testRewardBtn).setOnClickListener(TestRewardClickListener(this))
    }
}
