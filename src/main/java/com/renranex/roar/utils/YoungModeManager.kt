/*
 * Decides whether teen-mode restrictions and prompts apply to the signed-in user. Teen mode counts
 * as on when a per-user preference flag is set or the user info marks the account as teen.
 * checkIfIsYoungMode blocks entry with a warning or a real-name dialog. checkYoungMode offers to
 * turn the mode on at most once per day, and it posts ISSUE_KEY_YOUNG_MODE_COMPLETE through
 * ObserverCenter whenever it decides not to. Preference keys carry the user id, so each account
 * keeps its own flag, prompt time and use span.
 */
package com.renranex.roar.utils

import android.app.Activity
import android.view.View
import com.growingio.android.sdk.collection.AbstractGrowingIO
import com.lianlwl.erpang.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.ObserverCenter
import com.renranex.roar.storage.cache.CacheStore
import com.renranex.roar.ui.activity.RegisterNewActivity
import com.renranex.roar.ui.dialog.ConfirmDialog
import unnamed.ActivityManager2
import unnamed.BaseDialog
import unnamed.PreferenceHelper
import java.util.Date

object YoungModeManager {

	/**
	 * @Description 检查是不是青少年模式
	 */
	@JvmStatic
	fun checkIfIsYoungMode(activity: Activity): Boolean {
		// While the warning is on screen, repeat calls return false instead of opening a second
		// dialog.
		if (warnDialog?.isShowing == true) return false
		if (!activity.isFinishing) {
			val isCurYoung = isCurYoungMode()
			if (isCurYoung) {
				val isLocalYoung = isLocalYoungMode()
				// A locally enabled mode gets the warning dialog; a mode set only by the platform
				// goes to the real-name prompt instead.
				if (isLocalYoung) {
					warnDialog = BaseDialog(activity, R.layout.dialog_warn_young_mode, -1, -1)
					warnDialog?.run {

						show()
						setCanceledOnTouchOutside(false)
						setOnKeyListener(YoungModeKeyListener())
						setOnDismissListener(WarnDialogDismissListener)

						findViewById<View>(R.id.iKnow).setOnClickListener(WarnKnowClickListener(this))
						findViewById<View>(R.id.closeYong).setOnClickListener(CloseYoungModeClickListener(this, activity))
					}
					return true
				} else {
					// Here isCurYoungMode was true but the local flag was false, so the user info
					// marks the account as teen. This call then shows the prompt and returns true.
					return checkIfIsAdminYoungMode(activity)
				}
			}
		}
		return false
	}

	/**
	 * @Description 检查是否是平台检测的青少年模式
	 */
	@JvmStatic
	fun checkIfIsAdminYoungMode(activity: Activity): Boolean {
		val userInfo = UserSession.getUserInfo()
		// Null user info counts as not teen, so no dialog is shown and false is returned.
		if (userInfo != null && userInfo.isTeen_model) {
			val confirmDialog =
				ConfirmDialog(activity)
			confirmDialog.setContentText("青少年模式")
			confirmDialog.setViceContentText("应国家网信办要求，实名认证满18\n岁的成年用户可解除青少年模式")
			confirmDialog.setPositiveButtonText(activity.getString(R.string.real_name_verify))
			confirmDialog.setNegativeButtonText(activity.getString(R.string.cancel))
			confirmDialog.setPositiveButtonClickListener(RealNameVerifyClickListener(activity))
			confirmDialog.show()
			return true
		}
		return false
	}

	/**
	 * @Description 检查青少年模式,决定要不要弹框
	 */
	@JvmStatic
	fun checkYoungMode() {
		// If the offer is already on screen, completion is posted at once and no second dialog is
		// built.
		if (noticeDialog?.isShowing == true) {
			ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE)
			return
		} else {
			val isCurYoung = isCurYoungMode()
			if (!isCurYoung) {
				val isOpened = isYoungModeOpened()
				LogUtils.d("youngMode", "青少年模式,总开关 = $isOpened")
				if (!isOpened) {
					ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE)
					return
				}

				//判断用户是否已经实名认证过
				val hasRealName = if (UserSession.getUserInfo() != null) UserSession.getUserInfo()?.realNameInfo != null else false
				LogUtils.d("youngMode", "青少年模式,实名验证过吗？ = $hasRealName")
				val underAge18 = hasRealName && TimeUtils.isChildUnder18(UserSession.getUserInfo()?.realNameInfo?.id_card)
				LogUtils.d("youngMode", "青少年模式,小于18岁吗？ = $underAge18")
				//如果用户已经实名验证过并且大于18岁了，则直接不再进行弹框提示了
				if (hasRealName && !underAge18) {
					ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE)
					return
				}

				// Reads this user's last prompt time with a default of 0, so a user who was never
				// prompted fails the same-day test and continues.
				val lastTime = PreferenceHelper.getLong("show_yong_mode_dialog${UserSession.getUserId()}", 0L)
				val result = TimeUtils.isTheSameDay(System.currentTimeMillis(), lastTime)
				LogUtils.d("youngMode", "青少年模式,距离上一次弹框，是同一天吗？ = $result")
				if (result) {
					ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE)
					return
				}

				val curYoungMode = isCurYoungMode()
				LogUtils.d("youngMode", "青少年模式,当前已经是青少年模式 = $curYoungMode")
				if (curYoungMode){
					ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE)
					return
				}

				// Every exit above posts completion. Only the branch below, which shows the notice
				// dialog, returns without posting it here.
				val curActivity = ActivityManager2.instance().currentActivity
				// No prompt is shown when the activity is missing or finishing, or on the
				// registration screen.
				if (null == curActivity || curActivity.isFinishing || curActivity is RegisterNewActivity) {
					ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE)
					return
				} else {
					LogUtils.d("youngMode", "青少年模式,条件都满足，准备弹框...")
					noticeDialog = BaseDialog(curActivity, R.layout.dialog_young_mode, -1, -1)
					noticeDialog?.run {

						show()
						setCanceledOnTouchOutside(false)
						AbstractGrowingIO.getInstance().track(TrackEvents.b_TeenagersPop)
						setOnKeyListener(NoticeDialogKeyListener())
						setOnDismissListener(NoticeDialogDismissListener)

						findViewById<View>(R.id.iKnow).setOnClickListener(NoticeKnowClickListener(this))
						findViewById<View>(R.id.enterYong).setOnClickListener(EnterYoungModeClickListener(this, curActivity))
					}
					return
				}
			}
		}
		ObserverCenter.getInstance().notifyDataChanged(IssueKey.ISSUE_KEY_YOUNG_MODE_COMPLETE)
	}

	/**
	 * 当前是否处于青少年模式：本地开启或平台判定
	 */
	@JvmStatic
	fun isCurYoungMode(): Boolean {
		// This is cleared on every call. Afterwards adminTeenMode is true only when the local flag
		// is off and the user info marks a teen; with the local flag on it stays false.
		adminTeenMode = false
		val isCurYoung = PreferenceHelper.getBoolean("show_yong_mode_open${UserSession.getUserId()}", false)
		if(!isCurYoung){
			adminTeenMode = UserSession.getUserInfo()?.isTeen_model==true
			return adminTeenMode
		}
		return isCurYoung
	}

	/**
	 * 本地是否开启了青少年模式
	 */
	fun isLocalYoungMode(): Boolean {
		return PreferenceHelper.getBoolean("show_yong_mode_open${UserSession.getUserId()}", false)
	}

	/**
	 * 平台总开关
	 */
	fun isYoungModeOpened() : Boolean {
		var united: Boolean
		//平台配置的青少年模式开关
		val staticResult = CacheStore.getFlintConfigResult()
		united = if(staticResult != null){
			val config = staticResult.youngModeConfig
			// A missing config result or youngModeConfig means the switch is off.
			if (config != null) config.open!! else false
		}else{
			false
		}
		return united
	}

	//累加使用时长
	@JvmStatic
	fun addUseSpan() {
		// When no start time is stored this defaults to now, giving an offset of 0 and no write.
		val startAppTime = PreferenceHelper.getLong("show_yong_mode_start_app${UserSession.getUserId()}", System.currentTimeMillis())
		val nowTime = System.currentTimeMillis()
		val offset = nowTime - startAppTime
		LogUtils.d("youngMode", "addUseSpan，上次打开时间 = ${Date(startAppTime)},现在时间 = ${Date(nowTime)}")
		if (offset > 0) {
			val lastUseSpan = PreferenceHelper.getLong("show_yong_mode_use_span${UserSession.getUserId()}", 0L)
			// Milliseconds are truncated to whole seconds: an offset of 125900 ms adds 125 to the
			// stored total.
			val offsetSpan = offset / 1000
			val useSpan = lastUseSpan + offsetSpan
			LogUtils.d("youngMode", "addUseSpan，上次存储的使用时间 = ${lastUseSpan}秒,本次增加 = $offsetSpan 秒,总使用时长达到 = $useSpan 秒")
			PreferenceHelper.edit().putLong("show_yong_mode_use_span${UserSession.getUserId()}", useSpan).commit()
		}
	}

	/**
	 * 是否由平台判定为青少年模式
	 */
	var adminTeenMode: Boolean = false

	/**
	 * These hold the last dialog shown by each check. They are read only for isShowing and are
	 * never cleared in this object.
	 */
	internal var warnDialog: BaseDialog? = null
	internal var noticeDialog: BaseDialog? = null

	/**
	 * Recomputed on each read as 40 * 60 = 2400.
	 */
	val ALLOWED_YOUNG_MODE_TIME: Int
		get() {
			return 40 * 60
		}

	/**
	 * Long arithmetic gives 120 * 1000L = 120000.
	 */
	val YOUNG_MODE_NEW_USER_SPAN: Long
		get() {
			return 120 * 1000L
		}

}
