package com.hz.wzsdk.sdk.api.init

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 应用级共享状态（appViewModels），各页面共用。
 */
class MultipleSdkViewModel : ViewModel() {

    /** 进群入口的来源，空为默认入口 */
    val picFrom by lazy { MutableLiveData<String>() }
}
