/*
 * Hands out ready Retrofit Calls for user endpoints of UserServiceV2, which is created lazily once
 * and shared by this singleton. Each method passes its arguments on and returns the Call
 * unexecuted. Token handling is mixed. Some methods read UserSession.instance.accessToken when
 * called. The escort statement, escort list, new-user list and user-centre calls take a token from
 * the caller. shareRoom sends none from here.
 */
package com.renranex.roar.network.repository

import com.renranex.roar.entity.ChatUpResult
import com.renranex.roar.entity.EscortListResult
import com.renranex.roar.entity.EscortStatementResult
import unnamed.UserServiceV2
import com.renranex.roar.result.BaseResult
import com.renranex.roar.result.ExChangeConfigResult
import com.renranex.roar.result.NoviceGiftPackageDetailResult
import com.renranex.roar.result.NoviceRechargeGiftPackageResult
import com.renranex.roar.result.RechargeConfigResult
import com.renranex.roar.result.UserCenterResult
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.UserSession
import okhttp3.RequestBody
import retrofit2.Call

object UserRepository {

    /**
     * Created on first access and reused afterwards, so RetrofitClient.instance must be ready
     * before the first method here runs.
     */
    private val apiUserService: UserServiceV2 by lazy {
        RetrofitClient.instance.create(UserServiceV2::class.java)
    }

    fun addEscortStatement(
        body: RequestBody,
        token: String
    ): Call<BaseResult> {
        return apiUserService.addEscortStatement(body,token)
    }

    fun deleteEscortStatement(
        id: String,
        token: String
    ): Call<BaseResult> {
        return apiUserService.deleteEscortStatement(id,token)
    }

    fun getDailyTaskShareTaskDone(): Call<BaseResult> {
        return apiUserService.getDailyTaskShareTaskDone(UserSession.instance.accessToken)
    }

    fun getEscortAccost(
        orderId: Int,
        isRebot: Boolean
    ): Call<ChatUpResult> {
        // orderId goes out as its decimal string, for example 105 becomes "105". The session token
        // sits between it and isRebot in the service's argument order.
        return apiUserService.getEscortAccost(orderId.toString(),UserSession.instance.accessToken, isRebot)
    }

    fun getEscortList(
        province: String,
        dimen: String,
        currentpage: Int,
        ids: RequestBody,
        token: String
    ): Call<EscortListResult> {
        return apiUserService.getEscortList(province, dimen, currentpage, ids, token)
    }

    fun getEscortStatement(
        token: String
    ): Call<EscortStatementResult> {
        return apiUserService.getEscortStatement(token)
    }

    fun getExchangeConfig(): Call<ExChangeConfigResult> {
        return apiUserService.getExchangeConfig(UserSession.instance.accessToken)
    }

    fun getNewUserList(
        currentPage: Int,
        pageSize: Int,
        token: String
    ): Call<EscortListResult> {
        return apiUserService.getNewUserList(currentPage, pageSize, token)
    }

    fun getNoviceGiftPack(): Call<NoviceRechargeGiftPackageResult> {
        return apiUserService.getNoviceGiftPack(UserSession.instance.accessToken)
    }

    fun getNoviceGiftPackDetail(
        orderId: String?
    ): Call<NoviceGiftPackageDetailResult> {
        return apiUserService.getNoviceGiftPackDetail(orderId, UserSession.instance.accessToken)
    }

    fun getRechargeConfig(): Call<RechargeConfigResult> {
        // The platform argument is a fixed literal, so every caller sends the same platform value
        // no matter where it calls from.
        return apiUserService.getRechargeConfig("Android", UserSession.instance.accessToken)
    }

    fun getUserCenter(
        userId: Int?,
        accessToken: String?
    ): Call<UserCenterResult> {
        // Both arguments are nullable and passed on untouched, so a caller can look up another
        // user or supply a token other than the session's.
        return apiUserService.getUserCenter(userId, accessToken)
    }

    fun shareRoom(
        platform: Int?,
        anchorId: Int?,
        rangeId: String?
    ): Call<BaseResult> {
        // platform, anchorId and rangeId are all nullable and sent as given; no access token is
        // added on this path.
        return apiUserService.shareRoom(platform, anchorId, rangeId)
    }
}
