/*
 * Supplies the ViewModel factory for the appViewModels delegate by passing the activity's
 * application to provideViewModelFactory on each call. It pairs with the application-based store
 * provider.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.hz.wzsdk.architecture.extension.provideViewModelFactory

/**
 * CsjMustDjxDetailActivity 中 appViewModels 委托使用的 ViewModel 工厂提供者。
 */
class CsjMustDjxDetailActivityAppViewModelsFactory(
    private val activity: AppCompatActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = provideViewModelFactory(activity.application)
}
