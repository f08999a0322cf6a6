/*
 * Requests a user signature and the user profile from UserInfoRepositoryImpl inside launchIO and
 * reports the outcomes through EventLiveData. getCsjSign sends a fresh nonce, a seconds timestamp
 * and the member id, then posts the returned signature to signState. userInfo copies the profile
 * into UserInfoStore and UserConfig, then posts Success or Empty to infoState. The repository and
 * both live data objects are created lazily on first use.
 */
package com.hz.wzsdk.implarchitecture.userinfo

import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.config.UserConfig
import com.hz.wzsdk.implarchitecture.event.EventLiveData
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.implarchitecture.util.SignUtil

class GlobalUserInfoViewModel : BaseViewModel() {

    private val dataSource by lazy { UserInfoRepositoryImpl() }

    val infoState by lazy { EventLiveData<UserInfoState>() }

     val signState by lazy { EventLiveData<String>() }

    /**
     * 获取穿山甲用户签名
     */
    fun getCsjSign(memberId: String) = launchIO {
        DebugLogger.log("CsjUserManager", "getCsjSign------" + memberId)
        fetchPayload {
            dataSource.getCsjSign(
                nonce = SignUtil.nonce(),
                timestamp = System.currentTimeMillis() / 1000,
                memberId = memberId,
            )
        }.also { signResult ->
            DebugLogger.log("CsjUserManager", "getCsjSign------" + signResult)
            // A null or empty signature posts nothing, so signState observers get no event for
            // that request.
            if (!signResult?.decryptData?.signature.isNullOrEmpty()) {
                signState.postValue(signResult?.decryptData?.signature)
            }
        }
    }

    /**
     * 获取用户信息
     */
    fun userInfo() = launchIO {
        fetchPayload(result = CommonResult()) {
            // The timestamp is seconds since the epoch, narrowed to Int here, while getCsjSign
            // sends it as a Long.
            dataSource.userInfo(nonce = SignUtil.nonce(),
                timestamp = (System.currentTimeMillis() / 1000).toInt())
        }.let {
                val decryptData = it.decryptData
                // The result is used without a null check, so only decryptData decides between
                // Success and Empty.
                val state = when {
                    (decryptData != null) -> {
                        // Null fields are written as an empty string or 0 rather than skipped.
                        UserInfoStore.setMobile(decryptData.mobile ?: "")
                        UserInfoStore.setGold(decryptData.gold ?: 0)
                        UserInfoStore.setWxBind(decryptData.wxBind ?: 0)
                        UserInfoStore.setAvatar(decryptData.avatar ?: "")
                        UserInfoStore.setUserName(decryptData.userName ?: "")
                        UserConfig.setMobile(decryptData.mobile?: "")
                        UserConfig.setNickname(decryptData.nickname?: "")
                        UserConfig.setAvatar(decryptData.avatar?: "")
                        UserConfig.setDevId(decryptData.devId?: "")
                        UserConfig.setMemberId(decryptData.memberId?: "")
                        UserInfoState.Success(decryptData)
                    }
                    else -> UserInfoState.Empty
                }
                DebugLogger.log("CsjUserManager", "userInfo------" + state)
                infoState.postValue(state)
            }

    }
}
