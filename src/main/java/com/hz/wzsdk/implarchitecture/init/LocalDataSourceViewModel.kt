/*
 * Loads local configuration at startup by calling AppConfig.init with the application and then
 * DynamicConfig.restore, in that order, each time initLocalConfig runs.
 */
package com.hz.wzsdk.implarchitecture.init

import android.app.Application
import androidx.lifecycle.ViewModel
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.config.DynamicConfig

/**
 * 本地数据源：启动时载入本地的应用信息与上次缓存的动态配置。
 */
class LocalDataSourceViewModel : ViewModel() {

    fun initLocalConfig(application: Application) {
        AppConfig.init(application)
        DynamicConfig.restore()
    }
}
