/*
 * Bottom dialog showing one koi reward round: the gift, the trigger user, the winner, the total
 * amount and the joined users. Results reach it only through the activity-scoped KoiDetailVM, and
 * showKoiDetail stores each round and fills the views through setData. While the dialog is shown
 * it listens to two IssueKey events. One counts the stored countdown down and the other marks the
 * round as ended. Both can call updateData, which asks the view model again after one second. The
 * time TextView's text also serves as the "ended" flag.
 */
package com.renranex.roar.ui.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lianlwl.erpang.R as AppR
import com.renranex.roar.R
import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.entity.KoiDetailResult
import com.renranex.roar.ui.adapter.KoiComeUserAdapter
import com.renranex.roar.ui.viewmodule.KoiDetailVM
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.TimeUtils
import com.renranex.roar.widget.RoundImageView
import unnamed.ActivityManager2
import unnamed.BaseDialog

/**
 * 说明：锦鲤进度弹窗
 */
class KoiComeDetailDialog(private val context: Context) : BaseDialog(context, AppR.layout.dialog_koi_come_detail, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM), IssueObserver {
    /**
     * The requestId of the last shown round, which updateData requests with. It stays 0 until
     * showKoiDetail runs.
     */
    private var giftId: Int = 0
    /**
     * The round being counted down. It is set to null when the countdown reaches zero, so later
     * tick events leave the views alone.
     */
    private var koiDetail: KoiDetailResult? = null
    /**
     * Built on first use, which happens only when a round has joined users. The same instance is
     * reused by each later setData.
     */
    private val layoutManagerLazy: Lazy<LinearLayoutManager> = lazy {
        LinearLayoutManager(context)
    }

    private val layoutManager: LinearLayoutManager
        get() = layoutManagerLazy.value

    private var koiComeUserAdapter: KoiComeUserAdapter? = null

    private var viewModel: KoiDetailVM

    init {
        val window = this.window
        window!!.setWindowAnimations(AppR.style.mobileGiftDialogWindowAnim) //设置窗口弹出动画
        window.decorView.setPadding(0, 0, 0, 0)
        val attributes = window.attributes
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.dimAmount = 0.0f
        window.attributes = attributes
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.setCanceledOnTouchOutside(true)

        val cv =  ActivityManager2.instance()
        val activity = cv.currentActivity
        // The cast throws if the current activity is missing or is not a FragmentActivity. Because
        // the view model is shared at activity scope, any value posted to koiDetail reaches this
        // dialog while it is shown.
        viewModel = ViewModelProviders.of(activity as FragmentActivity).get(KoiDetailVM::class.java)
        // A refreshed round (updateData) comes back through the view model.
        val detailObserver = Observer<KoiDetailResult> { showKoiDetail(it) }
        // Listeners are attached on each show and removed on each dismiss. observeForever has no
        // lifecycle, so without the removal the view model would keep calling into this dialog
        // after dismissal.
        setOnShowListener {
            IssueKey.ISSUE_KEY_KOI_DETAIL_DIALOG_KOI_FISH.registerObserver(this)
            IssueKey.ISSUE_KEY_KOI_FISH_STATUS_END.registerObserver(this)
            viewModel.koiDetail.observeForever(detailObserver)
        }

        setOnDismissListener {
            IssueKey.ISSUE_KEY_KOI_DETAIL_DIALOG_KOI_FISH.unRegisterObserver(this)
            IssueKey.ISSUE_KEY_KOI_FISH_STATUS_END.unRegisterObserver(this)
            viewModel.koiDetail.removeObserver(detailObserver)
        }
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
        if (key == IssueKey.ISSUE_KEY_KOI_DETAIL_DIALOG_KOI_FISH) {
            // Each such event takes one off the stored countdownSecond. Ended rounds and a cleared
            // round are skipped.
            if (null != this.koiDetail && !this.koiDetail!!.isEnding()) {
                this.koiDetail!!.countdownSecond = this.koiDetail!!.countdownSecond - 1
                // Example: at 1 the event makes it 0, so the ended label is shown, the round is
                // dropped and a refresh is scheduled. At 5 it becomes 4 and is formatted instead.
                if (this.koiDetail!!.countdownSecond == 0) {
                    this.koiDetail = null
                    this.findViewById<TextView>(R.id.dialog_koi_come_tv_time).text = "本次中奖"
                    updateData()
                } else {
                    this.findViewById<TextView>(R.id.dialog_koi_come_tv_time).text = TimeUtils.formatSecondV4(this.koiDetail!!.countdownSecond).toString()
                }
            }
        } else if (key == IssueKey.ISSUE_KEY_KOI_FISH_STATUS_END) {
            // Returns when the ended label is already set, so an end event after the countdown hit
            // zero does not schedule a second refresh.
            if (this.findViewById<TextView>(R.id.dialog_koi_come_tv_time).text == "本次中奖") return
            this.findViewById<TextView>(R.id.dialog_koi_come_tv_time).text = "本次中奖"
            this.updateData()
        }
    }

    /**
     * Fills every view from one result. Each call overwrites what the previous call set, so views
     * that only some branches change are reset first.
     */
    fun setData(result: KoiDetailResult) {
        ImageLoader2.requestImage(this.findViewById<ImageView>(R.id.dialog_koi_gift), result.giftPic, DensityUtils.dp2px(60), DensityUtils.dp2px(60), AppR.drawable.default_gift_icon)
        this.findViewById<TextView>(R.id.dialog_koi_koi_tv_info).text = Html.fromHtml("倒计时期间送出锦鲤礼物 <font color=\"#ffffff\">${result.giftName}</font> ,结束后将会有 <font color=\"#ffffff\">${result.jinLiUserCount}</font> 名锦鲤用户获得送礼总价 <font color=\"#ffffff\">${result.minMultiple}</font> - <font color=\"#ffffff\">${result.maxMultiple}</font> 倍的返奖。 ")

        ImageLoader2.requestImage(this.findViewById<RoundImageView>(R.id.dialog_koi_chufa_img), result.triggerUser.avatar, DensityUtils.dp2px(55), DensityUtils.dp2px(55), AppR.drawable.default_user_bg)
        this.findViewById<TextView>(R.id.dialog_koi_chufa_tv_name).text = result.triggerUser.nickname
        // Placeholder winner reward. Only the ended branch with a jinLiUser replaces it, and the
        // visibility resets below undo the hiding done by an earlier no-winner call.
        this.findViewById<TextView>(R.id.dialog_koi_koi_tv_fanjiang).text = Html.fromHtml("? 倍返奖: <font color=\"#FFDA1F\">? 分贝</font>")
        this.findViewById<TextView>(R.id.dialog_koi_koi_tv_name).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.dialog_koi_koi_tv_fanjiang).visibility = View.VISIBLE

        if (result.isEnding()) {//已结束
            this.findViewById<TextView>(R.id.dialog_koi_come_tv_time).text = "本次中奖"
            this.findViewById<TextView>(R.id.dialog_koi_chufa_tv_fanjiang).text = Html.fromHtml("${result.triggerUser.rewardDesc}: <font color=\"#FFDA1F\">${result.triggerUser.rewardAmount} 分贝</font>")

            // The round ended with no winner, so the empty icon is shown and the winner's name and
            // reward lines are hidden.
            if (null == result.jinLiUser) {
                this.findViewById<RoundImageView>(R.id.dialog_koi_koi_img)
                        .setImageDrawable(ContextCompat.getDrawable(this.context, AppR.drawable.icon_koi_wu))
                this.findViewById<TextView>(R.id.dialog_koi_koi_tv_name).visibility = View.INVISIBLE
                this.findViewById<TextView>(R.id.dialog_koi_koi_tv_fanjiang).visibility = View.INVISIBLE
            } else {
                result.jinLiUser?.apply user@{
                    ImageLoader2.requestImage(this@KoiComeDetailDialog.findViewById<RoundImageView>(R.id.dialog_koi_koi_img), this.avatar, DensityUtils.dp2px(55), DensityUtils.dp2px(55), AppR.drawable.default_user_bg)
                    this@KoiComeDetailDialog.findViewById<TextView>(R.id.dialog_koi_koi_tv_name).apply {
                        text = this@user.nickname
                    }
                    this@KoiComeDetailDialog.findViewById<TextView>(R.id.dialog_koi_koi_tv_fanjiang).apply {
                        text = Html.fromHtml("${this@user.rewardDesc}: <font color=\"#FFDA1F\">${this@user.rewardAmount} 分贝</font>")
                    }
                }
            }
        } else {//锦鲤还没到
            this.findViewById<TextView>(R.id.dialog_koi_come_tv_time).text = TimeUtils.formatSecondV4(result.countdownSecond).toString()
            // Before the end, the trigger user's amount is unknown and is shown as a question
            // mark.
            this.findViewById<TextView>(R.id.dialog_koi_chufa_tv_fanjiang).text = Html.fromHtml("${result.triggerUser.rewardDesc}: <font color=\"#FFDA1F\">? 分贝</font>")
        }

        this.findViewById<TextView>(R.id.dialog_koi_come_tv_fenbei).text = "${result.totalAmount} 分贝"

        // The list is replaced only when joinUsers has entries. A null or empty list leaves the
        // list view as it was.
        if (null != result.joinUsers && result.joinUsers.size > 0) {
            koiComeUserAdapter = KoiComeUserAdapter()
            this.findViewById<RecyclerView>(R.id.dialog_koi_come_list).apply {
                layoutManager = this@KoiComeDetailDialog.layoutManager
                adapter = this@KoiComeDetailDialog.koiComeUserAdapter
            }.apply {
                koiComeUserAdapter?.setNewData(result.joinUsers)
            }
        }

        // The refresh button acts only once the ended label is shown. This listener replaces the
        // one set by the previous call.
        this.findViewById<TextView>(R.id.koi_come_detail_update).setOnClickListener {
            if (TextUtils.equals(this.findViewById<TextView>(R.id.dialog_koi_come_tv_time).text, "本次中奖")) {
                updateData()
            }
        }
    }

    /**
     * Entry point for new results, called by the view model observer. It sets giftId, which later
     * updateData calls depend on.
     */
    fun showKoiDetail(result: KoiDetailResult) {
        this.giftId = result.requestId
        this.koiDetail = result
        this.setData(result)
    }

    /**
     * Waits one second on the time view's handler, then requests the round again. The new result
     * comes back through the observer attached on show, not as a return value.
     */
    fun updateData() {
        // 延迟一秒后重新获取锦鲤详情
        findViewById<TextView>(R.id.dialog_koi_come_tv_time).postDelayed({
            this@KoiComeDetailDialog.viewModel.requestKoiDetail(this.giftId)
        }, 1000)
    }
}
