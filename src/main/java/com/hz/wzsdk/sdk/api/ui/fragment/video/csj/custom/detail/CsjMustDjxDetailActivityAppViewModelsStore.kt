/*
 * Supplies the ViewModelStore for the appViewModels delegate by passing the activity's application
 * to provideViewModelStore, looked up again on each call.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelStore
import com.hz.wzsdk.architecture.extension.provideViewModelStore

/**
 * CsjMustDjxDetailActivity 中 appViewModels 委托使用的 ViewModelStore 提供者。
 */
class CsjMustDjxDetailActivityAppViewModelsStore(
    private val activity: AppCompatActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = provideViewModelStore(activity.application)
}
