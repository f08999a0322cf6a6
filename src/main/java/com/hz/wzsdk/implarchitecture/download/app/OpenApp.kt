/*
 * Opens a recommended app from an Activity. openApp fetches the detail and launches the app when
 * its package has a launch intent; otherwise it opens the download URL with an ACTION_VIEW intent.
 * fetchDetail and launchIntentOf are shared with downloadApp, so both flows unwrap results and
 * detect installed apps the same way.
 */
package com.hz.wzsdk.implarchitecture.download.app

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.entity.AppDetailBean
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * 打开推荐应用：按 appId 取应用详情，已安装则启动该应用，否则打开其下载地址。
 * 请求失败时只提示服务端给出的文案。
 */
fun AppCompatActivity.openApp(appId: String) {
    lifecycleScope.launch {
        // Creates a new AppDetailRepositoryImpl on each call instead of going through a ViewModel.
        val detail = fetchDetail { AppDetailRepositoryImpl().fetchAppDetail(appId) } ?: return@launch
        // Tries the installed app first, then a non-empty download URL; if neither applies,
        // nothing is started.
        val intent = launchIntentOf(detail)
            ?: detail.downloadUrl?.takeIf { it.isNotEmpty() }
                ?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
            ?: return@launch
        startActivity(intent)
    }
}

/** 应用详情；请求失败时提示服务端给出的文案，返回 null */
internal suspend fun fetchDetail(request: suspend () -> ApiResult.Outcome<CommonResult<AppDetailBean>>): AppDetailBean? =
    when (val result = request()) {
        is ApiResult.Outcome.Success -> result.data.decryptData
        is ApiResult.Outcome.Failure -> {
            // Only a ToastException's message is passed on; for any other failure the toast
            // receives null.
            ToastUtils.toast((result.exception as? ToastException)?.message)
            null
        }
    }

/** 应用已安装时它的启动 Intent */
internal fun Context.launchIntentOf(detail: AppDetailBean): Intent? =
    detail.packageName?.takeIf { it.isNotEmpty() }?.let { packageManager.getLaunchIntentForPackage(it) }
