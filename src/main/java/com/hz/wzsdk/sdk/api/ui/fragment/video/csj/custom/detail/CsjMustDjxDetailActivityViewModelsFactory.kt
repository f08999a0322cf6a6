/*
 * Supplies the activity's own default ViewModel factory to the viewModels delegate; it is read on
 * each invoke rather than captured at construction.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * CsjMustDjxDetailActivity 中 viewModels 委托使用的默认 ViewModel 工厂提供者。
 */
class CsjMustDjxDetailActivityViewModelsFactory(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
