/*
 * Wraps the AccountApi service for login, registration, profile, binding and SMS requests. Each
 * login and register method picks between two overloads. When isFirstRegister() is false, it first
 * calls saveFirstRegisterState() and then sends the SmAntiFraud device id plus AppConfig's imei
 * and wifi MAC ahead of the usual arguments. Otherwise it sends only the usual arguments. As
 * written, isFirstRegister() always returns false and saveFirstRegisterState() does nothing, so
 * every such call takes the device-info path. The other methods pass their arguments straight
 * through, and some read UserSession.accessToken at call time.
 */
package com.renranex.roar.network.repository

import com.ishumei.smantifraud.SmAntiFraud
import com.renranex.roar.utils.AppConfig
import com.renranex.roar.utils.RetrofitClient
import com.renranex.roar.utils.UserSession

import okhttp3.MultipartBody
import okhttp3.RequestBody

import unnamed.AccountApi

object LoginRepository {

    /**
     * Created once, on first access to apiLoginService.
     */
    private val apiLoginServiceLazy = lazy {
        RetrofitClient.getInstance().create(AccountApi::class.java)
    }

    private val apiLoginService: AccountApi get() = apiLoginServiceLazy.value

    /**
     * The if is the expression body, so the return type is the common type of both loginQQ
     * overloads.
     */
    fun qqLogin(appid: String, token: String) =
        if (!isFirstRegister()){
            saveFirstRegisterState()
            apiLoginService.loginQQ(SmAntiFraud.getDeviceId(),AppConfig.imei(),AppConfig.wifiMac(),appid,token)
        }

        else
            apiLoginService.loginQQ(appid,token)

    fun wxLogin(appid:String, code:String) =
        if (!isFirstRegister())
        {
            saveFirstRegisterState()
            apiLoginService.loginWX(SmAntiFraud.getDeviceId(),AppConfig.imei(),AppConfig.wifiMac(),appid,code)
        }

        else
            apiLoginService.loginWX(appid,code)

    fun refesshTokenLogin(refreshToken:String) =
        if (!isFirstRegister()){
            saveFirstRegisterState()
            apiLoginService.loginWithRefreshToken(SmAntiFraud.getDeviceId(),AppConfig.imei(),AppConfig.wifiMac(),refreshToken)
        }

        else apiLoginService.loginWithRefreshToken(refreshToken)


    /**
     * userId may be null and is passed unchanged.
     */
    fun getUserInfo(userId: String?) = apiLoginService.getUserInfo(userId)

    /**
     * Sends both a room id and a user id, to getUserInfoFromRoomId.
     */
    fun getUserInfoFromId(roomId: String?,userId: String?) = apiLoginService.getUserInfoFromRoomId(roomId,userId)

    /**
     * These profile calls take the access token as an argument instead of reading UserSession, so
     * the caller must supply it.
     */
    fun finishUserInfo(accessToken: String?, body: RequestBody) = apiLoginService.finishUserInfo(accessToken, body)

    fun uploadImage(accessToken: String?, body: MultipartBody.Part, type: RequestBody) = apiLoginService.uploadImg(accessToken, body, type)

    fun updateUserInfo(accessToken: String?, body: RequestBody) = apiLoginService.updateUserInfo(accessToken, body)

    /**
     * The app id argument is a fixed string; the QQ token comes from the caller and the access
     * token from the session.
     */
    fun bindQQ(qqtoken:String) = apiLoginService.bindQQ("QQ_APP_ID_PLACEHOLDER",UserSession.accessToken,qqtoken)

    fun deleteInfo(type:String, token:String?)  = apiLoginService.deleteInfo(type, token )

    /**
     * Two sendSMS overloads exist: this one sends only the phone, and the one below also sends a
     * type.
     */
    fun sendSMS(phone: String?)  = apiLoginService.sendSMS(phone)
    fun checkText(accessToken: String?, text: String) = apiLoginService.checkText(accessToken, text)

    fun sendSMS(phone:String?,type:String?) =
        apiLoginService.sendSMS(phone, type)

    fun updateUserLocation(accessToken: String?, body:RequestBody) = apiLoginService.updateUserLocation(accessToken, body)

    fun verifyValidate(challenge:String?,validate:String?,seccode:String?) = apiLoginService.verifyValidate(challenge, validate,seccode)

    fun buryPoint() = apiLoginService.buryPoint()

    fun bindWX(code:String)  = apiLoginService.bindWX("WX_APP_ID_PLACEHOLDER", UserSession.accessToken, code)

    fun loginWithPhone(phone:String?,code: String?) =
        if (!isFirstRegister()){
            saveFirstRegisterState()
            apiLoginService.loginWithPhone(SmAntiFraud.getDeviceId(),AppConfig.imei(),AppConfig.wifiMac(),phone, code)
        }

        else apiLoginService.loginWithPhone(phone, code)


   /**
    * The login type is fixed to "ONE_LOGIN"; processId may be null.
    */
   fun oneLogin(token:String,id:String, authcode:String,processId:String?)  =
        if (!isFirstRegister()){
            saveFirstRegisterState()
            apiLoginService.loginOneKey(SmAntiFraud.getDeviceId(),AppConfig.imei(),AppConfig.wifiMac(),token,id,authcode, "ONE_LOGIN", processId)
        }

        else apiLoginService.loginOneKey( token, id, authcode, "ONE_LOGIN", processId)


    /**
     * Registers a QQ account with a phone and SMS code; sync is passed through and the method tag
     * is fixed to "SMS_CODE".
     */
    fun registerQQWithPhone( qqtoken:String,  phone:String?,  code: String?,  sync:Boolean) =
        if (!isFirstRegister()){
            saveFirstRegisterState()
            apiLoginService.registerQQWithPhone(SmAntiFraud.getDeviceId(),AppConfig.imei(),AppConfig.wifiMac(),"QQ_APP_ID_PLACEHOLDER",qqtoken, sync, "SMS_CODE", phone, code)
        }

        else apiLoginService.registerQQWithPhone("QQ_APP_ID_PLACEHOLDER",qqtoken, sync, "SMS_CODE", phone, code)


    fun registerWXWithPhone( wxToken:String?,  phone:String?,  code: String?,  sync:Boolean)  =
        if (!isFirstRegister()){
            saveFirstRegisterState()
            apiLoginService.registerWXWithPhone(SmAntiFraud.getDeviceId(),AppConfig.imei(),AppConfig.wifiMac(),"WX_APP_ID_PLACEHOLDER",wxToken, sync,"SMS_CODE" , phone, code)
        }

        else apiLoginService.registerWXWithPhone("WX_APP_ID_PLACEHOLDER",wxToken, sync,"SMS_CODE" , phone, code)


    /**
     * The parameter order differs from registerQQWithOneLogin, where sync comes last, but both
     * send sync right after the token.
     */
    fun registerWXWithOneLogin( wxToken:String?,  sync:Boolean, oneloginToken:String,  OnelogiProcessId:String,  authCode:String)  =
        if (!isFirstRegister()){
            saveFirstRegisterState()
            apiLoginService.registerWXWithOneLogin(SmAntiFraud.getDeviceId(),AppConfig.imei(),AppConfig.wifiMac(),"WX_APP_ID_PLACEHOLDER",wxToken, sync,"ONE_LOGIN" , oneloginToken, OnelogiProcessId, authCode)
        }

        else apiLoginService.registerWXWithOneLogin("WX_APP_ID_PLACEHOLDER",wxToken, sync,"ONE_LOGIN" , oneloginToken, OnelogiProcessId, authCode)


    fun registerQQWithOneLogin(qqtoken:String, oneloginToken:String,  OnelogiProcessId: String, authCode:String,  sync:Boolean) =
        if (!isFirstRegister()){
            saveFirstRegisterState()
            apiLoginService.registerQQWithOneLogin(SmAntiFraud.getDeviceId(),AppConfig.imei(),AppConfig.wifiMac(),"QQ_APP_ID_PLACEHOLDER",qqtoken, sync,"ONE_LOGIN" , oneloginToken, OnelogiProcessId, authCode)
        }

        else apiLoginService.registerQQWithOneLogin("QQ_APP_ID_PLACEHOLDER",qqtoken, sync,"ONE_LOGIN" , oneloginToken, OnelogiProcessId, authCode)


    /**
     * Empty, so calling it before a device-info request stores nothing.
     */
    fun saveFirstRegisterState() {
    }

    /**
     * Always false, so every caller takes its first branch.
     */
    fun isFirstRegister(): Boolean {
        return false
    }



}
