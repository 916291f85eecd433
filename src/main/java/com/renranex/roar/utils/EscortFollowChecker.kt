package com.renranex.roar.utils

import android.view.View

import com.renranex.roar.ui.dialog.ConfirmDialog

/**
 * The check before a follow (user card, home page). A signed-in 陪聊 (escort) account is asked to
 * confirm the follow first; anyone else follows at once. The follow itself is the caller's
 * listener, run with the follow view as if that view had been clicked.
 *
 * Java callers reach it through getInstance().
 */
object EscortFollowChecker {

    @JvmStatic
    fun getInstance(): EscortFollowChecker = this

    /**
     * Runs [onFollow] for [followView] at once, or after the escort's confirmation (the dialog
     * closes itself on either button). The dialog is shown on the follow view's context.
     */
    fun checkEscortFollow(followView: View, onFollow: View.OnClickListener) {
        val userInfo = UserSession.getUserInfo()
        if (userInfo == null || !userInfo.isEscort) {
            onFollow.onClick(followView)
            return
        }
        val dialog = ConfirmDialog(followView.context)
        dialog.setContentText("你是陪聊账号，确定要关注对方吗？")
        dialog.setNegativeButtonText("取消")
        dialog.setPositiveButtonText("关注")
        dialog.setPositiveButtonClickListener(EscortFollowConfirmListener(followView, onFollow))
        dialog.show()
    }

    /**
     * Follows once the escort has confirmed.
     */
    private class EscortFollowConfirmListener(
        private val followView: View,
        private val onFollow: View.OnClickListener
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            onFollow.onClick(followView)
        }
    }
}
