package com.renranex.roar.utils

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.drawerlayout.widget.DrawerLayout

import com.lianlwl.erpang.R
import com.renranex.roar.ui.activity.AboutActivity
import com.renranex.roar.ui.activity.MyActivity
import com.renranex.roar.ui.activity.PrivacyActivity
import com.renranex.roar.ui.activity.VerifyIDWithNoActivity

import java.lang.ref.WeakReference

/**
 * The side drawer of the screen in front (main screen or live room). The screen hands over its
 * DrawerLayout when the drawer is asked for (ISSUE_KEY_OPEN_DRAWER) and lets go of it when it
 * ends. An empty drawer panel gets the settings menu (layout_drawer_menu). The drawer is locked closed for swipes, so it opens only from here. Only a weak reference
 * is kept, so a screen that ends without release() is not held.
 *
 * Java callers go through DrawerController.INSTANCE.
 */
object DrawerController {

    private var drawerRef: WeakReference<DrawerLayout>? = null

    /**
     * The DrawerLayout the next calls act on; null forgets the current one.
     */
    fun setView(drawer: DrawerLayout?) {
        drawerRef = if (drawer == null) null else WeakReference(drawer)
        val panel = drawer?.let { findDrawerPanel(it) } as? ViewGroup ?: return
        if (panel.childCount == 0) {
            fillMenu(panel)
        }
    }

    /**
     * The drawer's entries: the "Mine" page, privacy, real name and about; each closes the drawer
     * and opens its screen.
     */
    private fun fillMenu(panel: ViewGroup) {
        LayoutInflater.from(panel.context).inflate(R.layout.layout_drawer_menu, panel, true)
        val entries = mapOf(
            R.id.drawerMine to MyActivity::class.java,
            R.id.drawerPrivacy to PrivacyActivity::class.java,
            R.id.drawerRealName to VerifyIDWithNoActivity::class.java,
            R.id.drawerAbout to AboutActivity::class.java
        )
        for ((id, screen) in entries) {
            panel.findViewById<View>(id).setOnClickListener {
                closeDrawer()
                it.context.startActivity(Intent(it.context, screen))
            }
        }
    }

    /**
     * Opens the drawer panel of the held DrawerLayout, if it has one.
     */
    fun showDrawer() {
        val drawer = drawerRef?.get() ?: return
        val panel = findDrawerPanel(drawer) ?: return
        drawer.openDrawer(panel)
    }

    /**
     * Whether the held DrawerLayout shows its drawer panel.
     */
    fun isOpen(): Boolean {
        val drawer = drawerRef?.get() ?: return false
        val panel = findDrawerPanel(drawer) ?: return false
        return drawer.isDrawerOpen(panel)
    }

    fun closeDrawer() {
        drawerRef?.get()?.closeDrawers()
    }

    /**
     * Brings the open drawer up to date when its screen comes back to the front: the signed-in
     * user's profile it shows may have changed meanwhile, so it is loaded again.
     */
    fun updateView() {
        if (drawerRef?.get() == null || !UserSession.isAlreadyLogin()) {
            return
        }
        UserSession.requestUserInfo(null)
    }

    /**
     * Forgets the DrawerLayout, when its screen ends.
     */
    fun release() {
        drawerRef = null
    }

    /**
     * The child laid out as the drawer: the one with a horizontal layout_gravity.
     */
    private fun findDrawerPanel(drawer: DrawerLayout): View? {
        for (i in 0 until drawer.childCount) {
            val child = drawer.getChildAt(i)
            val params = child.layoutParams as? DrawerLayout.LayoutParams ?: continue
            if ((params.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) != 0) {
                return child
            }
        }
        return null
    }
}
