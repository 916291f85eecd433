package com.renranex.roar.ui.base.application

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.storage.cache.CacheStore

import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient

import unnamed.ActivityManager2
import unnamed.SummonMessageHandler

/**
 * The application. At start it loads what CacheStore keeps on disk (so a signed-in user stays
 * signed in), starts following the activities for ActivityManager2, hands the replies to the
 * user's summon to SummonMessageHandler and posts the IM messages that arrive. Anything may reach
 * it as RoarBaseApplication.getApplication().
 */
class RoarBaseApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        CacheStore.init(this)
        registerActivityLifecycleCallbacks(ActivityManager2.instance())
        ObserverCenter.getInstance().addObserver(IssueKey.ISSUE_KEY_SUMMON_REPLY_MSG, SummonMessageHandler)
        // Each IM message that arrives goes on the bus (the room shows a private one in a banner).
        RongIM.setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener { message, _ ->
            ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_RC_MESSAGE_RECEIVE, message)
            false
        })
    }

    /**
     * Lays view over the top of the current activity, across its width, until hideView. Does
     * nothing when no activity is alive.
     */
    fun showView(view: View) {
        val activity = ActivityManager2.instance().currentActivity ?: return
        hideView(view)
        val decorView = activity.window.decorView as ViewGroup
        decorView.addView(
            view,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP
            )
        )
    }

    /**
     * Takes away a view that showView laid over an activity; does nothing if it is not shown.
     */
    fun hideView(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    companion object {

        private lateinit var application: RoarBaseApplication

        /**
         * The running application, once its onCreate has begun.
         */
        @JvmStatic
        fun getApplication(): RoarBaseApplication = application

        /**
         * After milliseconds ms, finishes every activity and ends the process.
         */
        @JvmStatic
        fun exitInMillSeconds(milliseconds: Long) {
            Handler(Looper.getMainLooper()).postDelayed({
                ActivityManager2.instance().finishAllActivity()
                Process.killProcess(Process.myPid())
            }, milliseconds)
        }
    }
}
