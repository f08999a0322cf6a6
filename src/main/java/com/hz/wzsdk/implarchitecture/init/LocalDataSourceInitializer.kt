/*
 * Runs as an androidx Startup initializer after SPUtilsInitializer. It brings up XUtil, MMKV
 * storage and the download components, then asks the app-scoped LocalDataSourceViewModel to load
 * local config.
 */
package com.hz.wzsdk.implarchitecture.init

import android.app.Application
import androidx.startup.Initializer
import com.hz.lib.xutil.XUtil
import com.hz.wzsdk.architecture.extension.appViewModels
import com.hz.wzsdk.implarchitecture.base.BaseInitializer
import com.hz.wzsdk.implarchitecture.download.DownloadManager
import com.hz.wzsdk.implarchitecture.download.DownloadSdkInitializer
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.tencent.mmkv.MMKV

internal class LocalDataSourceInitializer : BaseInitializer<LocalDataSourceViewModel>() {

    override val model by appViewModels<LocalDataSourceViewModel>()

    /**
     * Startup runs every listed initializer first, so SPUtilsInitializer has finished before init
     * here starts.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(SPUtilsInitializer::class.java)
    }

    override fun init(application: Application) {
        DebugLogger.logWithTag("App启动", "LocalDataSourceInitializer init==========")
        XUtil.init(application)
        MMKV.initialize(application)
        DownloadManager.getInstance().init(application)
        DownloadSdkInitializer.init(application)
        // Called last, after every library above has been initialized.
        model.initLocalConfig(application)

    }

}
