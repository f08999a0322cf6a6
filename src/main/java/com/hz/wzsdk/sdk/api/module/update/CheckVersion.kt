/*
 * Fetches the newest version with the common POST parameters, compares its versionCode with the
 * installed one, and hands Latest, Available or Other to the caller. A manual check first attaches
 * a headless UpdateLauncherFragment, so an ActivityHelper exists before the coroutine starts. It
 * then opens the update page through ServiceApi and, on an OK result with a non-empty downloadUrl,
 * opens the link with a view intent.
 */
package com.hz.wzsdk.sdk.api.module.update

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.hz.wzsdk.implarchitecture.api.ServiceApi
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.common.decrypted
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.net.HttpManager
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper
import com.hz.wzsdk.implarchitecture.util.ActivityHelper
import com.hz.wzsdk.implarchitecture.util.ActivityResult
import com.hz.wzsdk.sdk.api.entity.VersionBean
import com.hz.wzsdk.sdk.api.module.splash.invalid.update.ProductUpdateActivity
import kotlinx.coroutines.launch
import network.ApiResult
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 版本检查结果：已是最新、有新版本、未取到（请求失败）。
 */
sealed class UpdateResult {
    /**
     * Also the result when the server sends no version or no versionCode.
     */
    object Latest : UpdateResult()
    data class Available(val version: VersionBean) : UpdateResult()
    /**
     * Only a Failure outcome maps here.
     */
    object Other : UpdateResult()
}

interface UpdateService {
    /*** 最新版本 */
    @POST("/app/api/wz/app/version/latest")
    suspend fun fetchVersion(@Body param: Map<String, @JvmSuppressWildcards Any?>): CommonResult<VersionBean>
}

/**
 * One service per process, created at the first version fetch.
 */
private val updateService by lazy { HttpManager.instance.retrofit.create(UpdateService::class.java) }

class UpdateRepositoryImpl : UpdateApi {
    override suspend fun fetchVersion(): ApiResult.Outcome<CommonResult<VersionBean>> = executeSafely {
        updateService.fetchVersion(ParamsWrapper.buildParams()).decrypted(VersionBean::class.java)
    }
}

/**
 * 检查新版本：服务端最新版本号大于本机版本号即有新版本。[manual] 为 true（用户手动检查）且有新版本时打开产品更新页，
 * 点“立即更新”后用浏览器打开下载地址。
 */
fun checkVersion(activity: AppCompatActivity, manual: Boolean, block: (UpdateResult) -> Unit) {
    // The result launcher is registered now, while the page can still take one.
    val launcher = if (manual) activity.updateLauncher() else null
    activity.lifecycleScope.launch {
        val result = when (val outcome = UpdateRepositoryImpl().fetchVersion()) {
            is ApiResult.Outcome.Success -> {
                val version = outcome.data.decryptData
                // A missing versionCode counts as 0. Server 12 against installed 10 gives
                // Available, and server 10 gives Latest. When the installed code is 0 or more, the
                // !! is reached only with a non-null version.
                if ((version?.versionCode ?: 0) > AppConfig.getAppVersionCode().toInt()) UpdateResult.Available(version!!)
                else UpdateResult.Latest
            }

            is ApiResult.Outcome.Failure -> UpdateResult.Other
        }
        if (launcher != null && result is UpdateResult.Available) {
            // A null SDK function API skips the page, yet block still gets Available.
            ServiceApi.getSdkFunApi()?.openProductUpdate(
                launcher, activity, arrayOf(ProductUpdateActivity.KEY_CONTENT to result.version.content)
            ) {
                val url = result.version.downloadUrl
                if (it is ActivityResult.Success && !url.isNullOrEmpty()) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
        }
        // Runs right after the page is requested, not from its result callback.
        block(result)
    }
}

/** 承载结果回调的无界面 Fragment（每个页面一个），Fragment 创建时注册 ActivityHelper */
class UpdateLauncherFragment : Fragment() {
    val launcher = ActivityHelper(this)
}

private fun AppCompatActivity.updateLauncher(): ActivityHelper {
    val tag = "UpdateLauncherFragment"
    val manager = supportFragmentManager
    // Found by tag, so repeated manual checks reuse one fragment. commitNowAllowingStateLoss adds
    // it synchronously, so its launcher exists when this returns.
    val fragment = manager.findFragmentByTag(tag) as? UpdateLauncherFragment
        ?: UpdateLauncherFragment().also { manager.beginTransaction().add(it, tag).commitNowAllowingStateLoss() }
    return fragment.launcher
}
