/*
 * Keeps home-screen state in lazily created LiveData fields and loads the tab configuration from
 * SplashRepositoryImpl inside launchIO.
 */
package com.hz.wzsdk.sdk.api.module.home

import androidx.lifecycle.MutableLiveData
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.common.CommonResult
import com.hz.wzsdk.implarchitecture.event.EventLiveData
import com.hz.wzsdk.implarchitecture.event.sendEvent
import com.hz.wzsdk.sdk.api.module.home.entity.HomeTabData
import com.hz.wzsdk.sdk.api.module.splash.SplashRepositoryImpl

/**
 * 首页：各 Tab 通过 activityViewModels 共享。
 */
class MainViewModel : BaseViewModel() {

    private val dataSource by lazy { SplashRepositoryImpl() }

    /** 首页 Tab 配置，请求失败时为默认配置 */
    val homeTab by lazy { MutableLiveData<HomeTabData>() }

    /** 当前 Tab 页是否要求深色底部导航（全屏视频页） */
    val bottomTabBlack by lazy { MutableLiveData<Boolean>() }

    fun isBottomTabBlack(black: Boolean) {
        // setValue must run on the main thread, so call this from UI code.
        bottomTabBlack.value = black
    }

    /** Tab 页要求用整页开屏广告盖住首页 */
    val coverSplashState by lazy { EventLiveData<Unit>() }

    /**
     * Goes through EventLiveData via sendEvent, unlike the other requests, which are plain values.
     */
    fun coverSplash() = sendEvent(coverSplashState)

    /** Tab 页请求首页弹出的流程：1 开启全部功能（授权），2 绑定微信，3 手机号登录 */
    val dialogState by lazy { MutableLiveData<Int>() }

    /** Tab 页请求切换到第几个 Tab */
    val changeTabData by lazy { MutableLiveData<Int>() }

    fun fetchHomeTab() = launchIO {
        val tab = fetchPayload(result = CommonResult()) { dataSource.getHomeTab() }.decryptData
        // postValue works from any thread. A null payload falls back to HomeTabData(), whose
        // showMustTab of 0 means four tabs.
        homeTab.postValue(tab ?: HomeTabData())
    }
}
