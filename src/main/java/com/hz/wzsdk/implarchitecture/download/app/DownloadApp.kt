/*
 * Lets a Fragment open or install a recommended app. downloadApp fetches the detail through
 * AppDetailDataRequest with the fragment's AppDetailViewModel and starts the app if it is
 * installed. Otherwise it downloads the APK through DownloadManager and passes it to the system
 * installer as a FileProvider URI. All of this runs in the fragment's lifecycleScope, so the whole
 * flow is cancelled together with that lifecycle.
 */
package com.hz.wzsdk.implarchitecture.download.app

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.implarchitecture.download.DownloadManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.launch

/**
 * 应用详情：[netSource] 为详情数据源（AppDetailDataRequest 经它取数据）。
 */
class AppDetailViewModel : ViewModel() {
    /**
     * Created on first access, then kept for the life of the ViewModel.
     */
    val netSource: AppDetailProvider by lazy { AppDetailRepositoryImpl() }
}

/**
 * 下载推荐应用：按 appId 取应用详情，已安装则启动该应用；否则把安装包下载到应用私有目录
 * （DownloadManager），下载完成后请求系统安装。
 */
fun Fragment.downloadApp(appId: String) {
    // Scoped to this fragment, so repeated calls on the same fragment reuse one ViewModel.
    val model = ViewModelProvider(this)[AppDetailViewModel::class.java]
    lifecycleScope.launch {
        val detail = fetchDetail { AppDetailDataRequest(model, appId)() } ?: return@launch
        val context = requireContext()
        context.launchIntentOf(detail)?.let {
            startActivity(it)
            return@launch
        }
        // A missing or empty download URL ends the flow without any message.
        val url = detail.downloadUrl?.takeIf { it.isNotEmpty() } ?: return@launch
        ToastUtils.toast("开始下载")
        // The file is saved as <appId>.apk; only IOException is caught here, which covers both a
        // non-success HTTP status and a failed rename.
        val apk = try {
            DownloadManager.getInstance().download(url, "$appId.apk")
        } catch (e: IOException) {
            ToastUtils.toast(e.message)
            return@launch
        }
        // The FileProvider authority is <packageName>.fileprovider, and getUriForFile needs a
        // provider declared with that authority that covers the downloads folder.
        startActivity(context.installIntent(apk))
    }
}

/** 安装 [apk] 的 Intent：经 FileProvider 把私有目录里的文件交给安装程序读取 */
private fun Context.installIntent(apk: File): Intent = Intent(Intent.ACTION_VIEW)
    .setDataAndType(FileProvider.getUriForFile(this, "$packageName.fileprovider", apk), "application/vnd.android.package-archive")
    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
