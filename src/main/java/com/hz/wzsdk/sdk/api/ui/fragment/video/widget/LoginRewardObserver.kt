/*
 * Requests the login red-bag reward when the observed lifecycle reaches onCreate. A process-wide
 * flag in LoginManager and a daily flag in TodaySpUtils must both allow it. The reward code
 * carries a login-day count kept in SPUtils. A Success or Failed result whose key names the login
 * point marks the day as used and raises the count by one.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.widget

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.lib.xutil.data.TodaySpUtils
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.constant.RewardPointEnum
import com.hz.wzsdk.implarchitecture.reward.RewardResult
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.api.module.LoginManager
import com.hz.wzsdk.sdk.api.module.redbag.requestRedBag

class LoginRewardObserver(val fragment: Fragment) :DefaultLifecycleObserver{
    companion object {
        const val LOGIN_DAYS = "login_days"
        const val LOGIN_FIRST_TODAY = "login_first_today"
    }

    /**
     * Both values are read lazily, once. saveLoginState therefore stores the count read at that
     * moment plus one.
     */
    private val isFirstLogin: Boolean by lazy { TodaySpUtils.getBoolean(LOGIN_FIRST_TODAY, true) }
    private val loginDays: Int by lazy { SPUtils.getInt(LOGIN_DAYS, 1) }

    private fun saveLoginState() {
        TodaySpUtils.putBoolean(LOGIN_FIRST_TODAY, false)
        SPUtils.put(
            LOGIN_DAYS to loginDays + 1
        )
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // 与 LoginManager.showLoginReward 是同一件事：每个进程只走一次
        if (!LoginManager.loginPopupOnce.compareAndSet(false, true) || !isFirstLogin) {
            return
        }
        // With nothing stored, loginDays is 1 and the code ends in "#1". After one save it ends in
        // "#2".
        val code = RewardPointEnum.LOGIN.key + "#" + loginDays
        fragment.requireActivity().requestRedBag(
            code,
            AdPlaceEnum.Login.key,
            0,
            true
        ) {
            // Success and Failed both record the login, so the day is spent either way.
            if (it is RewardResult.Success) {
                it.key?.let {
                    if (it.contains(RewardPointEnum.LOGIN.key)) {
                        saveLoginState()
                    }
                }
            } else if (it is RewardResult.Failed) {
                it.key?.let {
                    if (it.contains(RewardPointEnum.LOGIN.key)) {
                        saveLoginState()
                    }
                }
            }
        }
    }
}
