/*
 * Shows incoming gift events as at most two animated stripes inside a LinearLayout. addGift queues
 * each gift and makes sure a periodic Timer task is running; that task posts tick messages to a
 * Handler, and the queue is drained through doGetGiftFromQueue, which turns a gift into a show
 * message. doShowGiftStripe either fills a free stripe or, when a stripe with the same sender key
 * is already showing, adds to its count. Each show posts a delayed remove message, and
 * doRemoveGiftView hides the stripe and drops it from both maps so it can be reused. All map and
 * view work runs wherever the Handler delivers, while the Timer task itself only posts messages.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lianlwl.erpang.R
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.renranex.roar.entity.Message
import com.renranex.roar.utils.DensityUtils
import com.renranex.roar.utils.ImageLoader2
import com.renranex.roar.utils.LogUtils
import com.renranex.roar.utils.SvgaParserHolder
import com.renranex.roar.widget.GiftComRelativeLayout
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.LinkedBlockingQueue

/**
 * 礼物条管理类
 */
class GiftStripeManager(
        /**
         * 上下文
         */
        private val context: Context,
        /**
         * 存放礼物条的容器
         */
        private val container: LinearLayout) {

    /**
     * Message codes sent to the handler: tick 0, show 1, remove 2, hide 3; each differs, so
     * removeMessages(removeGiftWhat, view) touches only the pending removals for that view.
     */
    internal var tickWhat = 0
    /**
     * Decoded explosion animation; while null every digit update starts a decode, once set each
     * update wraps it in a new SVGADrawable.
     */
    internal var explodeSVGAEntity: SVGAVideoEntity? = null
    internal val showGiftWhat = 1
    internal val removeGiftWhat = 2
    internal val hideGiftWhat = 3
    /**
     * A stripe stays 2000 ms after its last show or repeat before the remove message hides it.
     */
    private val removeDelay = 2 * 1000L
    private val stripeDelay = 3 * 500L

    /**
     * 最大礼物条个数(现在有两行)
     */
    private val maxStripes = 2

    /**
     * 每次一个礼物，都放到该队列中，后续从该队列中依次取出处理推流
     */
    private val giftQueue = LinkedBlockingQueue<Message.SendGiftModel>()

    /**
     * 保存礼物条，key是该礼物条的唯一ID
     */
    private val stripeViewsByKey = HashMap<String, View>()

    /**
     * 保存礼物条送出去的礼物的个数，key是礼物条
     */
    private val giftCountByView = HashMap<View, Int>()

    internal val logTag = "giftStripe"

    /**
     * Receives every message posted by sendHandleMsg and by the scheduler's tick task.
     */
    private val handler = GiftStripeHandler(this)

    private val taskScheduler = GiftTaskScheduler(handler)

    init {
        // Ticks start as soon as the manager is built, at once and then every 50 ms, even before
        // any gift is added.
        taskScheduler.schedule(50L)
    }

    /**
     * 从队列中取数据，展示的条件是：
     *
     * 此时肯定处在任务中
     *
     * 1.礼物条没有全部显示
     */
    internal fun doGetGiftFromQueue() {

        // When both stripes are busy, only a gift that joins a stripe already on screen may leave
        // the queue; any other head gift stays put and holds back everything behind it until a
        // stripe is freed.
        if (isFullShow()) {
            val model = giftQueue.peek()
            if (model == null) {
                // nothing
            } else {
                val key = getSenderKey(model)
                val view = stripeViewsByKey[key]

                if (view == null) {
                    // 说明该礼物不会是连送的，需要重新找条空的显示
                } else {
                    // 说明该礼物是连送的
                    giftQueue.poll()
                    sendHandleMsg(showGiftWhat, model)
                }
            }
        } else {

            // With a free slot the head is taken unconditionally; an empty queue cancels the
            // periodic task so ticks stop until addGift schedules again.
            val model = giftQueue.poll()
            LogUtils.d(logTag, "doGetGiftFromQueue,module = $model")
            if (model == null) {
                // 队列为空了，就停止调度任务
                stopTask()
            } else {
                sendHandleMsg(showGiftWhat, model)
            }
        }
    }

    /**
     * 移除礼物条View
     */
    internal fun doRemoveGiftView(msg: android.os.Message) {
        // The view's tag holds the sender key set in showGiftFirst, so this removes the same entry
        // that was stored under that key.
        val view = msg.obj as View
        LogUtils.d(logTag, "doRemoveGiftView：${view.tag}")
        stripeViewsByKey.remove(view.tag)
        giftCountByView.remove(view)
        // INVISIBLE rather than removing the view keeps it in the container, where
        // getFreeViewStripe finds it for reuse.
        view.visibility = View.INVISIBLE
    }

    /**
     * 展示礼物条
     */
    internal fun doShowGiftStripe(msg: android.os.Message) {
        val model = msg.obj as Message.SendGiftModel
        val key = getSenderKey(model)
        LogUtils.d(logTag, "doShowGiftStripe:action id: $key")
        // A stripe stays in the map from its first show until its remove message runs, so a repeat
        // within 2 s of the last show lands on the same stripe.
        val view = stripeViewsByKey[key]
        if (view == null) {
            // 空闲的礼物条
            val stripe = getFreeViewStripe()
            // With no free stripe the message is dropped and the gift is not re-queued.
            if (stripe == null) {

            } else {
                showGiftFirst(stripe, key, model)
            }
        } else {
            // 礼物条正在显示，现在是连送的情况
            showGiftAgain(key, model)
        }
    }

    /**
     * 填充数据到礼物条View
     */
    private fun fillDataToStripe(view: View, model: Message.SendGiftModel) {

        // 全麦发送类型的礼物
        if ("SEAT_ALL_USER" == model.data.target) {
            // 普通礼物布局
            view.findViewById<View>(R.id.commonGiftV).visibility = View.GONE
            // 全麦布局
            view.findViewById<View>(R.id.allGiftV).visibility = View.VISIBLE
            // 送礼人昵称
            view.findViewById<TextView>(R.id.fromTv1).text = model.data.from.nickname
            // 送礼人头像
            ImageLoader2.requestImage(view.findViewById(R.id.avatarIv1), model.data.from.avatar, R.drawable.default_user_bg)
            // 送礼礼物的图标
            ImageLoader2.requestImage(view.findViewById(R.id.giftIv1), model.data.gift.picUrl, R.drawable.default_user_bg)
        } else {
            // 普通礼物布局
            view.findViewById<View>(R.id.commonGiftV).visibility = View.VISIBLE
            // 全麦布局
            view.findViewById<View>(R.id.allGiftV).visibility = View.GONE
            // 送礼人
            view.findViewById<TextView>(R.id.fromTv).text = model.data.from.nickname
            // 收礼人
            view.findViewById<TextView>(R.id.toTv).text = model.data.to.nickname
            // 送礼人头像
            ImageLoader2.requestImage(view.findViewById(R.id.avatarIv), model.data.from.avatar, R.drawable.default_user_bg)
            // 送礼礼物的图标
            ImageLoader2.requestImage(view.findViewById(R.id.giftIv), model.data.gift.picUrl, R.drawable.default_user_bg)
        }
    }

    /**
     * 获取空闲的可用的View
     *
     * 容器中礼物条不足时新建一个，否则复用已隐藏的礼物条
     * 礼物条全部在显示时返回null
     */
    private fun getFreeViewStripe(): View? {

        // Cases by child count: 0 inflates a new stripe; 1 inflates a second one if the first is
        // VISIBLE, otherwise reuses it; 2 returns the first INVISIBLE child in order, or null;
        // more than 2 returns null.
        return if (container.childCount == 0) {
            LayoutInflater.from(context).inflate(R.layout.gift_stripe_layout, null)
        } else if (container.childCount == 1) {
            val visibility = container.getChildAt(0).visibility
            if (visibility == View.VISIBLE) {
                LayoutInflater.from(context).inflate(R.layout.gift_stripe_layout, null)
            } else {
                container.getChildAt(0)
            }
        } else if (container.childCount == 2) {

            val view1 = container.getChildAt(0)

            if (view1.visibility == View.INVISIBLE) {
                container.getChildAt(0)
            } else {
                val view2 = container.getChildAt(1)
                if (view2.visibility == View.INVISIBLE) {
                    container.getChildAt(1)
                } else {
                    null
                }
            }
        } else {
            null
        }
    }

    /**
     * 添加礼物到队列
     */
    fun addGift(model: Message.SendGiftModel) {
        // offer on an unbounded LinkedBlockingQueue always returns true, so only a running
        // scheduler skips the schedule call.
        LogUtils.d(logTag, "addGift: $model,sender Id: ${getSenderKey(model)}")
        // 将礼物放到队列中
        if (giftQueue.offer(model)) {
            // 如果此时调度任务不存在，就开启
            if (taskScheduler.isEmpty()) {
                // schedule cancels any earlier task first, so at most one periodic tick task
                // exists at a time.
                taskScheduler.schedule(50L)
                return
            }
        }
        LogUtils.d(logTag, "addGift,queue is not empty now.")
    }

    /**
     * 获取礼物的个数
     */
    fun getGiftNum(gift: Message.SendGiftModel): Int {
        // Taken as-is from the model; no check for zero or negative counts.
        return gift.data.count
    }

    /**
     * 是否是连送礼物
     */
    private fun isComposedGift(giftCount: Int): Boolean {
        //是否为连送礼物
        if (giftCount > 1) {
            // A gift counts as combo only when its count is above 1 and appears in the gift_count
            // resource array; a count of 1 is never combo.
            val giftCountArray = context.resources.getIntArray(R.array.gift_count)
            giftCountArray.forEach {
                if (it == giftCount) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 获取礼物发送人的唯一标识
     */
    fun getSenderKey(giftModel: Message.SendGiftModel): String {
        val from = giftModel.data.from
        val to = giftModel.data.to
        val gift = giftModel.data.gift
        // Example: from 7, to 9, gift 3, count 10 gives "7,9,3,10"; the same gift sent with
        // another count gets a different key and so its own stripe.
        return "${from.id},${to.id},${gift.id},${giftModel.data.count}"
    }

    /**
     * 暂停礼物动画
     */
    fun stopGift() {
        // 清除所有任务
        stopTask()
        // 清除所有定时任务
        stopTimer()
        // 清除Handler中的消息
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 是否是全显示
     */
    private fun isFullShow(): Boolean {
        // True only with exactly two children that are both VISIBLE; a stripe being hidden or not
        // yet added leaves room.
        return if (container.childCount == maxStripes) {
            val view1 = container.getChildAt(0)
            val view2 = container.getChildAt(1)
            view1 != null && view1.visibility == View.VISIBLE
                    && view2 != null && view2.visibility == View.VISIBLE
        } else {
            false
        }
    }

    /**
     * 清除调度任务
     */
    fun stopTask() {
        LogUtils.d(logTag, "stopTask...")
        // Clears pendingTask, which is what lets addGift see the scheduler as empty and restart
        // it.
        taskScheduler.cancelTask()
    }

    /**
     * 清除定时任务
     */
    fun stopTimer() {
        LogUtils.d(logTag, "stopTimer...")
        // After java.util.Timer.cancel the same Timer rejects any further schedule call with
        // IllegalStateException, so the scheduler cannot tick again after this.
        taskScheduler.cancelTimer()
    }

    /**
     * 送出再来一个礼物
     */
    private fun showGiftAgain(key: String, model: Message.SendGiftModel) {

        val view = stripeViewsByKey[key]

        // Callers reach this only after finding the key in stripeViewsByKey.
        view!!

        val isAllTarget = "SEAT_ALL_USER" == model.data.target

        // The all-seat layout uses the views with the 1 suffix; both variants live in the same
        // inflated stripe.
        val digitLayoutV = if (isAllTarget) {
            view.findViewById<GiftComRelativeLayout>(R.id.digitLayoutV1)
        } else {
            view.findViewById<GiftComRelativeLayout>(R.id.digitLayoutV)
        }

        val giftNum = getGiftNum(model)

        stripeViewsByKey[key] = view

        view.visibility = View.VISIBLE

        LogUtils.d(logTag, "showGiftAgain,已经正在显示了，累积+1")

        // For combo gifts the stored counter maps as shown: 1 after the first show becomes 2,
        // while a missing entry yields 0; the value drawn is a repeat count.
        if (isComposedGift(giftNum)) {
            var count = giftCountByView[view]
            count = if (count == null) 0 else count + 1
            showRightDigitLayout(view, count, true, model)
            giftCountByView[view] = count
        } else {
            // Plain gifts add to the total kept in the digit layout tag, e.g. tag 5 and a repeat
            // of 5 draws 10.
            showRightDigitLayout(view, (digitLayoutV.tag as Int) + giftNum, false, model)
        }

        // 重置计时，移除handler中的所有removeGiftWhat
        handler.removeMessages(removeGiftWhat, view)

        // 2s后移除礼物条
        sendHandleMsg(removeGiftWhat, view, delay = removeDelay)
    }

    /**
     * 首次展示礼物条
     */
    private fun showGiftFirst(view: View, key: String, model: Message.SendGiftModel) {
        LogUtils.d(logTag, "showGiftFirst,首次展示:action id: $key")
        // Key and tag are both set here; doRemoveGiftView relies on the tag to find the map entry.
        stripeViewsByKey[key] = view
        fillDataToStripe(view, model)
        view.tag = key

        // 展示礼物条
        view.visibility = View.VISIBLE

        // A reused stripe already has a parent and the container is capped at two children, so
        // only a newly inflated stripe is added.
        if (container.childCount < maxStripes && view.parent == null) {
            container.addView(view)
        }

        // 礼物条从屏幕左侧向右推出动画
        startStripeAnimation(view)

        val giftNum = getGiftNum(model)
        if (isComposedGift(giftNum)) {
            // 展示“送XX个”布局
            showRightDigitLayout(view, 1, true, model)
            // 展示“送XX个”后面的“XX礼物连送”布局
            showLianSongLayout(view, model)
            // 加入礼物条，用于标示累计的个数
            giftCountByView[view] = 1
        } else {
            // Plain gifts show their full count at once and hide any combo label left on a reused
            // stripe.
            showRightDigitLayout(view, giftNum, false, model)
            hideLianSongLayout(view, model)
        }

        // 移除礼物条动画
        sendHandleMsg(removeGiftWhat, view, delay = removeDelay)
    }

    /**
     * 隐藏连送文字布局
     */
    private fun hideLianSongLayout(view: View, model: Message.SendGiftModel) {
        if ("SEAT_ALL_USER" == model.data.target) {
            view.findViewById<LinearLayout>(R.id.liansongV1).visibility = View.GONE
        } else {
            view.findViewById<LinearLayout>(R.id.liansongV).visibility = View.GONE
        }
    }

    /**
     * 显示连送文字布局
     */
    private fun showLianSongLayout(view: View, model: Message.SendGiftModel) {
        if ("SEAT_ALL_USER" == model.data.target) {
            view.findViewById<LinearLayout>(R.id.liansongV1).visibility = View.VISIBLE
            // The combo label shows the per-send count, e.g. "x10".
            view.findViewById<TextView>(R.id.liansongTv1).text = "x" + getGiftNum(model)
        } else {
            view.findViewById<LinearLayout>(R.id.liansongV).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.liansongTv).text = "x" + getGiftNum(model)
        }
    }

    /**
     * 礼物条从左往右推出的动画
     */
    private fun startStripeAnimation(view: View) {
        // 礼物条从左向右推流动画
        val animation = TranslateAnimation(DensityUtils.dp2px(-300).toFloat(), 0f, 0f, 0f)
        animation.interpolator = DecelerateInterpolator()
        animation.duration = 350
        view.startAnimation(animation)
    }

    /**
     * 礼物数量SVGA展示到View上
     */
    private fun showRightDigitLayout(view: View?, giftNum: Int, isComposeGift: Boolean, model: Message.SendGiftModel) {
        if (view == null) {
            LogUtils.d(logTag, "showRightDigitLayout,ERROR !!!!!!!!!!!!!!!!!!!!!")
            return
        }

        // The scale listener is built only for all-seat gifts; other gifts pass null to
        // startScaleAnimation.
        var animatorScaleListener: ScaleAnimationListener? = null
        if ("SEAT_ALL_USER" == model.data.target) {
            animatorScaleListener = ScaleAnimationListener(this@GiftStripeManager, view)
        }

        val digitLayoutV = if ("SEAT_ALL_USER" == model.data.target) {
            view.findViewById<GiftComRelativeLayout>(R.id.digitLayoutV1)
        } else {
            view.findViewById<GiftComRelativeLayout>(R.id.digitLayoutV)
        }

        if (explodeSVGAEntity == null) {
            LogUtils.d(logTag, "showRightDigitLayout,explodeSVGADrawable = null,need decode")
            // The decode runs with this model and view passed to the callback.
            SvgaParserHolder.getParser().decodeFromAssets("svga/digit_explode.svga", SvgaDecodeCallback(this, model, view))
        } else {
            LogUtils.d(logTag, "showRightDigitLayout,explodeSVGADrawable != null")
            if ("SEAT_ALL_USER" == model.data.target) {
                val svgaView = view.findViewById<SVGAImageView>(R.id.svgaView1)
                showSVGAView(svgaView, SVGADrawable(explodeSVGAEntity!!))
            } else {
                val svgaView = view.findViewById<SVGAImageView>(R.id.svgaView)
                showSVGAView(svgaView, SVGADrawable(explodeSVGAEntity!!))
            }
        }

        // The tag stores the drawn number so showGiftAgain can add the next plain repeat to it.
        digitLayoutV.tag = giftNum
        // The second argument is true for plain gifts and false for combo gifts.
        digitLayoutV.initDataAndDraw(giftNum, !isComposeGift)
        digitLayoutV.startScaleAnimation(animatorScaleListener)

        // 2.显示礼物的图标
        if ("lucky_bag_gift.notify" == model.action) {
            // Lucky bag gifts reload the icon in the common layout's giftIv.
            ImageLoader2.requestImage(view.findViewById(R.id.giftIv), model.data.gift.picUrl, R.drawable.default_user_bg)
        }
    }

    /**
     * Makes the light strip visible and runs the gift_digit_light_o_to_right animation on it, with
     * a LightAnimationListener.
     */
    internal fun showLightAnimation(view: View) {
        val lightV = view.findViewById<ImageView>(R.id.lightV)
        lightV.visibility = View.VISIBLE

        val animation = AnimationUtils.loadAnimation(context, R.anim.gift_digit_light_o_to_right)
        animation.setAnimationListener(LightAnimationListener(lightV))
        lightV.startAnimation(animation)
    }

    /**
     * Plays the given drawable once; a missing view is ignored.
     */
    internal fun showSVGAView(svgaView: SVGAImageView?, drawable: SVGADrawable) {
        if (svgaView == null) {
            return
        }

        svgaView.setImageDrawable(drawable)
        svgaView.loops = 1
        svgaView.startAnimation()
    }

    /**
     * 发送消息
     */
    private fun sendHandleMsg(what: Int, obj: Any?, arg1: Int = 0, arg2: Int = 0, delay: Long = 0) {
        // All show, remove and tick work funnels through this one handler; what, obj and the args
        // are what the handler dispatches on.
        handler.sendMessageDelayed(android.os.Message().apply {
            this.obj = obj
            this.what = what
            this.arg1 = arg1
            this.arg2 = arg2
        }, delay)
    }

    /**
     * 礼物动画定时任务
     */
    inner class GiftTaskScheduler(private val handler: Handler) {

        /**
         * 定时向handler发送tickWhat消息
         */
        private inner class HandlerTickTask(private val handler: Handler) : TimerTask() {
            override fun run() {
                // Runs on the Timer's background thread and only posts a message, so the queue is
                // read on the handler's side.
                handler.sendEmptyMessage(tickWhat)
            }
        }

        private val timer = Timer()

        /**
         * 当前定时任务
         */
        private var pendingTask: HandlerTickTask? = null

        /**
         * 调度执行handler的定时任务
         */
        fun schedule(timeInterval: Long) {
            cancelTask()

            val newTask = HandlerTickTask(handler)
            pendingTask = newTask
            // Zero initial delay: the first tick fires right away, then every timeInterval ms.
            timer.schedule(newTask, 0, timeInterval)
        }

        /**
         * 取消当前handler上的定时任务
         */
        fun cancelTask() {
            pendingTask?.let {
                it.cancel()
                pendingTask = null
            }
        }

        /**
         * 取消所有定时任务
         */
        fun cancelTimer() {
            timer.cancel()
        }

        /**
         * 当前是否没有调度任务
         */
        fun isEmpty(): Boolean {
            // True after cancelTask until the next schedule; cancelTimer does not change it.
            return pendingTask == null
        }
    }

}
