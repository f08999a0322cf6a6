package com.hz.wzsdk.implarchitecture.init

import android.app.Application
import androidx.lifecycle.ViewModel
import com.hz.wzsdk.implarchitecture.config.AppConfig

/**
 * 本地数据源：启动时载入本地保存的配置。
 */
class LocalDataSourceViewModel : ViewModel() {

    fun initLocalConfig(application: Application) {
        AppConfig.init(application)
    }
}
