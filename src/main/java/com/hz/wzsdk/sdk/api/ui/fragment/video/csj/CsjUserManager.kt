/*
 * Keeps one process-wide login state for the DJXSdk service and retries failed login and logout
 * calls from their error callbacks. On error, each method bumps its own counter and calls itself
 * again. On success, it clears the counter and flips the shared atomic csjLogin flag, which login
 * checks so that it skips the service while logged in.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXError
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.model.DJXUser
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import java.util.concurrent.atomic.AtomicBoolean

object CsjUserManager {

    /**
     * Counts failed login attempts in the current run. It is cleared on success, on giving up, and
     * by initialize.
     */
    private var loginRetryCount: Int = 0
    private var logoutRetryCount: Int = 0

    /**
     * True after a successful login until a successful logout; login does nothing while it is
     * set.
     */
    val csjLogin: AtomicBoolean by lazy { AtomicBoolean(false) }

    /**
     * Starts from a clean state: not logged in and no retries counted, so the next login signs in.
     */
    fun initialize() {
        csjLogin.set(false)
        loginRetryCount = 0
        logoutRetryCount = 0
    }

    // Retries on error; gives up and resets the counter once more than 6 retries were made
    fun login(sign: String) {
        DebugLogger.log("CsjUserManager", "loginCsj------${sign}")
        if (!csjLogin.get()) {
            // Starting from 0, a first call plus seven failed retries bring the counter to 7 here,
            // so at most eight service logins run before stopping.
            if (loginRetryCount > 6) {
                loginRetryCount = 0
                return
            }
            // With no service, nothing is called and no retry follows.
            if (DJXSdk.service() != null) {
                DJXSdk.service().login(sign, object :
                    IDJXService.IDJXCallback<DJXUser> {
                    override fun onError(error: DJXError) {
                        DebugLogger.log("CsjUserManager", "loginCsj----onError---${error}")
                        loginRetryCount++
                        login(sign)
                    }

                    override fun onSuccess(user: DJXUser?, others: DJXOthers?) {
                        DebugLogger.log("CsjUserManager", "loginCsj----onSuccess---${user}")
                        loginRetryCount = 0
                        csjLogin.compareAndSet(false, true)
                    }
                })
            }
        }
    }

    fun logout() {
        // Unlike login, this runs whatever the value of csjLogin.
        if (logoutRetryCount > 6) {
            logoutRetryCount = 0
            return
        }
        if (DJXSdk.service() != null) {
            DJXSdk.service().logout(object : IDJXService.IDJXCallback<DJXUser> {
                override fun onError(error: DJXError) {
                    DebugLogger.log("CsjUserManager", "logout----onError---${error}")
                    logoutRetryCount++
                    logout()
                }

                override fun onSuccess(user: DJXUser?, others: DJXOthers?) {
                    DebugLogger.log("CsjUserManager", "logout----onSuccess---${user}")
                    logoutRetryCount = 0
                    csjLogin.compareAndSet(true, false)
                }
            })
        }
    }
}
