package unnamed

import com.renranex.roar.control.observer.IssueKey
import com.renranex.roar.control.observer.IssueObserver
import com.renranex.roar.entity.Message
import com.renranex.roar.ui.activity.OnekeyWattingReplyActivity
import com.renranex.roar.ui.activity.SummonMsgListActivity

/**
 * What the app does when someone answers the user's summon: the waiting screen gives way to the
 * list of replies, and a list already shown loads again. The application registers it for the
 * replies the room socket brings (ISSUE_KEY_SUMMON_REPLY_MSG).
 */
object SummonMessageHandler : IssueObserver {

    @JvmStatic
    fun handleSummonResponseAction(msg: Message.SummonReplyMsg) {
        when (val activity = ActivityManager2.instance().currentActivity) {
            is OnekeyWattingReplyActivity -> activity.showReplies()
            is SummonMsgListActivity -> activity.viewModel.loadCallInfo()
        }
    }

    override fun onDataChanged(key: IssueKey?, data: Any?) {
        handleSummonResponseAction(data as Message.SummonReplyMsg)
    }
}
