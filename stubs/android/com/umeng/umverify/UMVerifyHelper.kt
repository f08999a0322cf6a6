/*
 * Stand-in for Umeng U-Verify's UMVerifyHelper (one-tap sign-in by the SIM's number; no registry serves the SDK).
 * A plain stand-in: the carrier's number lookup is the device's own line number (TelephonyManager). With no
 * authorization key or no line number, getLoginToken fails (code 600011 / 600008), and the app falls back to SMS
 * sign-in; otherwise the page counts as shown (600001) and confirmed, and a token comes back (600000) that the
 * server stand-in resolves to that number. Results are posted to the main thread.
 */
package com.umeng.umverify

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Base64
import com.umeng.umverify.listener.UMAuthUIControlClickListener
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.view.UMAuthRegisterViewConfig
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig
import org.json.JSONObject

class UMVerifyHelper private constructor() {

    private var tokenListener: UMTokenResultListener? = null
    private var authSdkInfo = ""
    private var uiConfig: UMAuthUIConfig? = null
    private var uiClickListener: UMAuthUIControlClickListener? = null
    private val viewConfigs = LinkedHashMap<String, UMAuthRegisterViewConfig>()
    private val xmlConfigs = ArrayList<UMAuthRegisterXmlConfig>()

    fun setLoggerEnable(enable: Boolean) {}

    fun setAuthSDKInfo(info: String) {
        authSdkInfo = info
    }

    fun setAuthListener(listener: UMTokenResultListener) {
        tokenListener = listener
    }

    fun setUIClickListener(listener: UMAuthUIControlClickListener) {
        uiClickListener = listener
    }

    fun setAuthUIConfig(config: UMAuthUIConfig) {
        uiConfig = config
    }

    fun addAuthRegistViewConfig(name: String, config: UMAuthRegisterViewConfig) {
        viewConfigs[name] = config
    }

    fun addAuthRegisterXmlConfig(config: UMAuthRegisterXmlConfig) {
        xmlConfigs.add(config)
    }

    fun removeAuthRegisterViewConfig() = viewConfigs.clear()

    fun removeAuthRegisterXmlConfig() = xmlConfigs.clear()

    fun closeAuthPageReturnBack(close: Boolean) {}

    fun quitLoginPage() {}

    fun getLoginToken(context: Context, timeoutMs: Int) {
        val listener = tokenListener ?: return
        val number = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)
            ?.let { runCatching { it.line1Number }.getOrNull() }.orEmpty()
        Handler(Looper.getMainLooper()).post {
            when {
                authSdkInfo.isEmpty() -> listener.onTokenFailed(result("600011", "获取token失败：未配置密钥").toString())
                number.isEmpty() -> listener.onTokenFailed(result("600008", "移动网络未开启").toString())
                else -> {
                    listener.onTokenSuccess(result("600001", "唤起授权页成功").toString())
                    val token = "umv." + Base64.encodeToString(number.toByteArray(), Base64.NO_WRAP)
                    listener.onTokenSuccess(result("600000", "获取token成功").put("token", token).toString())
                }
            }
        }
    }

    private fun result(code: String, msg: String) = JSONObject().put("code", code).put("msg", msg)

    companion object {
        @Volatile
        private var instance: UMVerifyHelper? = null

        @JvmStatic
        fun getInstance(context: Context, listener: UMTokenResultListener): UMVerifyHelper =
            (instance ?: synchronized(this) { instance ?: UMVerifyHelper().also { instance = it } })
                .also { it.tokenListener = listener }
    }
}
