/*
 * Shows the daily login red-bag reward at most once per process, and records the login only when
 * the reward request returns a result whose key contains the login key. The first-login flag and
 * the day count are each read from storage once and then cached. Writes made by recordLogin
 * therefore do not change isFirstLogin or loginDays until the process restarts.
 */
package com.hz.wzsdk.sdk.api.module

import androidx.appcompat.app.AppCompatActivity
import com.hz.lib.xutil.data.TodaySpUtils
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.constant.RewardPointEnum
import com.hz.wzsdk.implarchitecture.reward.RewardResult
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.api.module.redbag.requestRedBag
import java.util.concurrent.atomic.AtomicBoolean

object LoginManager {

    //每天都是第一次登录，那么key是按天来记录的
    const val LOGIN_FIRST_TODAY_KEY = "login_first_today"
    /**
     * Read once; defaults to true when nothing is stored under the key.
     */
    private val isFirstLoginLazy by lazy { TodaySpUtils.getBoolean(LOGIN_FIRST_TODAY_KEY, true) }

    const val LOGIN_DAYS_KEY = "login_days"
    /**
     * Starts at 1 when never stored, and recordLogin stores the cached value plus one, so a stored
     * 4 is written back as 5.
     */
    private val loginDaysLazy by lazy { SPUtils.get(LOGIN_DAYS_KEY, 1) }

    val loginPopupOnce by lazy { AtomicBoolean(false) }

    private fun recordLogin() {
        TodaySpUtils.putBoolean(LOGIN_FIRST_TODAY_KEY, false)
        SPUtils.put(LOGIN_DAYS_KEY to loginDays + 1)
    }

    fun showLoginReward(activity: AppCompatActivity) {
        // The flag is set before the first-login check, so any later call returns at once even if
        // this call skipped the reward.
        if (loginPopupOnce.compareAndSet(false, true)) {
            if (!isFirstLogin) {
                return
            }
            // The reward key appends the day count, so on day 3 it is the LOGIN key followed by
            // #3.
            activity.requestRedBag(
                "${RewardPointEnum.LOGIN.key}#$loginDays",
                AdPlaceEnum.Login.key,
                0,
                showLogin = true
            ) {
                // Success and failure both count as handled, provided the returned key contains
                // the login key.
                if ((it is RewardResult.Success && it.key?.contains(RewardPointEnum.LOGIN.key) == true) || (it is RewardResult.Failed && it.key?.contains(
                        RewardPointEnum.LOGIN.key
                    ) == true)
                ) {
                    recordLogin()
                }
            }
        }
    }


    val isFirstLogin: Boolean
        get() = isFirstLoginLazy

    val loginDays: Int
        get() = loginDaysLazy

}
