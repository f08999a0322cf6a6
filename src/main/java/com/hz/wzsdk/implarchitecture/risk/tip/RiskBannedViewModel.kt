/*
 * Fetches the ban tips for this app and shows a ban dialog. showRiskBanned stores the reason in
 * the activity-scoped RiskBannedViewModel, then suspends until fetchTips returns. It picks
 * RiskBannedWithAppDialog only when the tips have a non-empty list. A failed fetch gives null
 * tips, so the plain RiskBannedTipDialog is shown.
 */
package com.hz.wzsdk.implarchitecture.risk.tip

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.implarchitecture.config.AppConfig
import com.hz.wzsdk.implarchitecture.entity.AdTipsBean

/**
 * 封禁提示的数据，与页面共用：封禁原因与服务端的提示（解封时间、文案、推荐应用）。
 */
class RiskBannedViewModel : BaseViewModel() {

    private val source by lazy { TipRepositoryImpl() }

    var reason: String = ""

    val data by lazy { MutableLiveData<AdTipsBean>() }

    suspend fun fetchTips(): AdTipsBean? =
        fetchPayload {
            // App id and version code are sent as ints, and a value that does not parse becomes 0.
            // A fetched result is also posted to data so observers of the model receive it.
            source.getAdTips(AppConfig.getAppId().toIntOrNull() ?: 0, AppConfig.getAppVersionCode().toIntOrNull() ?: 0)
        }?.decryptData?.also { data.postValue(it) }
}

/**
 * 显示封禁提示：先取提示，有推荐应用时显示带应用入口的那一种。
 */
suspend fun FragmentActivity.showRiskBanned(reason: String) {
    val model = ViewModelProvider(this)[RiskBannedViewModel::class.java]
    model.reason = reason
    val tips = model.fetchTips()
    val dialog = if (tips?.list.isNullOrEmpty()) RiskBannedTipDialog() else RiskBannedWithAppDialog()
    dialog.show(supportFragmentManager)
}
