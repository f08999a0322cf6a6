package com.hz.wzsdk.implarchitecture.download.app

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.implarchitecture.net.exception.ToastException
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * 打开推荐应用：按 appId 取应用详情，已安装则启动该应用，否则打开其下载地址。
 * 请求失败时只提示服务端给出的文案。
 */
fun AppCompatActivity.openApp(appId: String) {
    lifecycleScope.launch {
        when (val result = AppDetailRepositoryImpl().fetchAppDetail(appId)) {
            is ApiResult.Outcome.Success -> {
                val detail = result.data.decryptData ?: return@launch
                val intent = detail.packageName?.takeIf { it.isNotEmpty() }
                    ?.let { packageManager.getLaunchIntentForPackage(it) }
                    ?: detail.downloadUrl?.takeIf { it.isNotEmpty() }
                        ?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) }
                    ?: return@launch
                startActivity(intent)
            }

            is ApiResult.Outcome.Failure -> {
                ToastUtils.toast((result.exception as? ToastException)?.message)
            }
        }
    }
}
