package com.renranex.roar.ui.activity

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.control.observer.ObserverCenter

/**
 * A one-pixel screen kept while the screen is off, so the app counts as in the foreground; it
 * closes once the user unlocks (ISSUE_KEY_CLOSE_ONE_PIXE_ACTIVITY).
 */
class OnePixeActivity : Activity(), IssueObserver {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setGravity(Gravity.START or Gravity.TOP)
        window.attributes = window.attributes.apply {
            x = 0
            y = 0
            width = 1
            height = 1
        }
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_CLOSE_ONE_PIXE_ACTIVITY, this)
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
        if (key == IssueKey.ISSUE_KEY_CLOSE_ONE_PIXE_ACTIVITY) finish()
    }

    override fun onDestroy() {
        ObserverCenter.getInstance().removeObserver(this)
        super.onDestroy()
    }
}
