/*
 * Loads the user's current summon, then the users who responded to it, and uses RongIM to find,
 * for each responder, a received text that still needs a reply. loadCallInfo must run first,
 * because it stores the callId that getDatas and resetSummon send with their requests. The
 * responder list reaches datasLiveData after a fixed 500 ms delay. It is published again whenever
 * one responder's message scan finds no text the user sent.
 */
package com.renranex.roar.ui.viewmodule

import android.os.Handler
import androidx.lifecycle.MutableLiveData
import com.renranex.roar.network.repository.ApiRepository
import com.renranex.roar.entity.UserCallInfoBean
import com.renranex.roar.utils.RetrofitClient
import unnamed.SocialApiRepository
import unnamed.UserApi
import com.renranex.roar.result.SummonMsgListResult
import com.renranex.roar.ui.base.viewmodel.KotlinBaseViewModel
import com.renranex.roar.utils.UserSession
import io.rong.imkit.RongIM
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import unnamed.ApiCallback

class SummonMsgListViewModule : KotlinBaseViewModel() {

    /**
     * Responders to the current summon. The same list object is published again after an item's
     * msgNeedReplay changes.
     */
    var datasLiveData = MutableLiveData<List<SummonMsgListResult.SummonMsgUser>>()

    /**
     * Result of resetSummon, which may be null.
     */
    var datasResetCallLiveData = MutableLiveData<UserCallInfoBean?>()

    /**
     * The user's summon now running, as the call info names it; null until loadCallInfo answers.
     */
    var callId: String? = null

    /**
     * The user's summon now running: its id (then its replies are loaded) and state.
     */
    val callInfoLiveData = MutableLiveData<UserCallInfoBean>()

    /**
     * Calls getDatas only after a successful answer, so the responder request always carries the
     * callId just received.
     */
    fun loadCallInfo() {
        SocialApiRepository.getInstance(RetrofitClient.getInstance().create(UserApi::class.java))
            .getUserCallInfo(UserSession.accessToken).enqueue(object : ApiCallback<UserCallInfoBean>() {
                override fun onSuccess(result: UserCallInfoBean) {
                    callId = result.call_id
                    callInfoLiveData.value = result
                    getDatas()
                }
            })
    }

    fun getDatas() {
        ApiRepository.getUserCallResponsesInfoList(callId).enqueue(object : ApiCallback<SummonMsgListResult>() {

            override fun onSuccess(result: SummonMsgListResult) {
                super.onSuccess(result)
                handleUsers(result.items)
            }

            override fun onFail(result: SummonMsgListResult) {
                super.onFail(result)
            }
        })
    }

    fun handleUsers(users: List<SummonMsgListResult.SummonMsgUser>?){
        users?.let {
            users.forEach {
                val targetId = it.user.id.toString()
                // Asks for the latest 100 private messages with each responder. All lookups start
                // without waiting for one another, and lookup errors are ignored.
                RongIM.getInstance().getLatestMessages(Conversation.ConversationType.PRIVATE, targetId, 100, object:RongIMClient.ResultCallback<List<Message>>(){
                    override fun onSuccess(messages: List<Message>?) {
                        if(messages == null || messages.size == 0) return
                        Handler().post {
                            var tempMsg:Message?= null
                            // Keeps only text messages the user sent, and on the way remembers the
                            // first received message in the list. For example, [received text
                            // "hi", sent image] leaves no sent text, so msgNeedReplay becomes
                            // "hi". If that received message were an image instead, msgNeedReplay
                            // would become an empty string.
                            val list = messages.filter {
                                val rt = it.messageDirection == Message.MessageDirection.SEND  && (it.content is TextMessage)

                                if(!rt && it.messageDirection == Message.MessageDirection.RECEIVE && tempMsg == null){
                                    tempMsg = it
                                }

                                rt
                            }
                            // The responder is marked only when the user has sent no text among
                            // these messages. The whole list is then republished so observers see
                            // the change.
                            if(list == null || list.size == 0){
                                (it as SummonMsgListResult.SummonMsgUser).msgNeedReplay = "" + (if(tempMsg != null && tempMsg is Message) (((tempMsg as Message).content as? TextMessage)?.content ?: "") else "")
                                datasLiveData.value = users
                            }
                        }

                    }

                    override fun onError(errorCode: RongIMClient.ErrorCode?) {
                    }
                })
            }
        }
        // Publish the list after the message lookups above have had time to finish
        Handler().postDelayed(Runnable {
            // Runs even when users is null, in which case null is published.
            datasLiveData.value = users
        }, 500)
    }

    /**
     * Only success is reported: the answer, whose call_id (when it has one) is the summon now
     * running, goes to datasResetCallLiveData.
     */
    fun resetSummon() {
        // Sends the callId from loadCallInfo. On success the answer's call_id replaces it, but a
        // null answer or a null call_id keeps the old value.
        ApiRepository.resetSummon(callId).enqueue(object : ApiCallback<UserCallInfoBean?>() {

            override fun onSuccess(result: UserCallInfoBean?) {
                super.onSuccess(result)
                callId = result?.call_id ?: callId
                datasResetCallLiveData.value = result
            }

            override fun onFail(result: UserCallInfoBean?) {
                super.onFail(result)

            }
        })
    }
}
