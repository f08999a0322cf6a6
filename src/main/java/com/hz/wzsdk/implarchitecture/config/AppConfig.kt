/*
 * Gathers app, device and login details from the Application stored by init, the package manager,
 * system services and SPUtils. init must run first, because app is lateinit and any getter that
 * reads it throws before then. metaData and packageInfo are fetched once, on first use, and
 * reused. Token and device id are kept in SPUtils, so they survive restarts. isPyramidLogin and
 * isGuestLogin are opposite tests of whether the token is empty, while isWechatLogin reads
 * UserInfoStore.wxBind.
 */
package com.hz.wzsdk.implarchitecture.config

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import java.security.MessageDigest

/**
 * 应用与设备信息，作为请求头发给服务端。应用 id 与渠道号来自 AndroidManifest 的 meta-data（WZ_APP_ID、WZ_CHANNEL_ID）。
 */
object AppConfig {

    private const val KEY_TOKEN = "sp_app_token"
    private const val KEY_DEVICE_ID = "sp_device_id"

    private lateinit var app: Application

    fun init(application: Application) {
        app = application
    }

    /**
     * May be null when the manifest declares no meta-data, which is why the id getters fall back
     * to an empty string.
     */
    private val metaData by lazy {
        app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
    }

    private val packageInfo by lazy {
        @Suppress("DEPRECATION")
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_SIGNATURES)
    }

    fun getToken(): String = SPUtils.getString(KEY_TOKEN)

    fun setToken(token: String) = SPUtils.put(KEY_TOKEN to token)

    fun getAppId(): String = metaData?.get("WZ_APP_ID")?.toString().orEmpty()

    fun getChannelId(): String = metaData?.get("WZ_CHANNEL_ID")?.toString().orEmpty()

    fun getPackageName(): String = app.packageName

    fun getAppName(): String = app.applicationInfo.loadLabel(app.packageManager).toString()

    @Suppress("DEPRECATION")
    fun getAppVersionCode(): String = packageInfo.versionCode.toString()

    fun getAppVersionName(): String = packageInfo.versionName.orEmpty()

    /** 首次读取时取 ANDROID_ID 并保存，之后保持不变，可由服务端下发的设备 id 覆盖。 */
    fun getDeviceId(): String = SPUtils.getString(KEY_DEVICE_ID).ifEmpty {
        // A null ANDROID_ID is stored as an empty string, so the next call finds the key empty and
        // looks it up again.
        Settings.Secure.getString(app.contentResolver, Settings.Secure.ANDROID_ID).orEmpty().also { setDeviceId(it) }
    }

    fun setDeviceId(deviceId: String) = SPUtils.put(KEY_DEVICE_ID to deviceId)

    fun getBrand(): String = Build.BRAND

    fun getModel(): String = Build.MODEL

    fun getNetworkType(): String {
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, gives "NONE". Wi-Fi is tested before
        // cellular, so a network with both transports reports "WIFI".
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return "NONE"
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "MOBILE"
            else -> "OTHER"
        }
    }

    /** 当前用户 id（拉取用户信息后的会员 id），未取到时为空。 */
    fun getUserId(): String = UserConfig.getMemberId()

    /** 已绑定微信 */
    fun isWechatLogin(): Boolean = com.hz.wzsdk.implarchitecture.userinfo.UserInfoStore.wxBind == 1

    /** 以账号（手机号）登录，持有登录 token */
    fun isPyramidLogin(): Boolean = getToken().isNotEmpty()

    /** 游客：未登录 */
    fun isGuestLogin(): Boolean = getToken().isEmpty()

    /** 签名证书的 SHA1。 */
    fun getAppSign(): String = signatureDigest("SHA1")

    /** 签名证书的 MD5。 */
    fun getAppMd5(): String = signatureDigest("MD5")

    @Suppress("DEPRECATION")
    private fun signatureDigest(algorithm: String): String {
        // Returns an empty string when the package reports no signatures.
        val cert = packageInfo.signatures?.firstOrNull() ?: return ""
        // Hashes the encoded bytes of the first signing certificate and writes each byte as two
        // lowercase hex digits. For example, the 20-byte SHA1 digest gives 40 characters and the
        // 16-byte MD5 digest gives 32.
        return MessageDigest.getInstance(algorithm).digest(cert.toByteArray()).joinToString("") { "%02x".format(it) }
    }
}
