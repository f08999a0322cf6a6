package com.hz.wzsdk.architecture.extension

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import kotlin.reflect.KClass

/** Fragment 自己的 ViewModel */
inline fun <reified VM : ViewModel> Fragment.viewModels(): Lazy<VM> =
    createViewModelLazy(VM::class, { viewModelStore }, null)

/** 与宿主 Activity 共享的 ViewModel */
inline fun <reified VM : ViewModel> Fragment.activityViewModels(): Lazy<VM> =
    createViewModelLazy(VM::class, { requireActivity().viewModelStore }, { requireActivity().defaultViewModelProviderFactory })

/** factoryProducer 为 null 时用 Fragment 的默认工厂。 */
fun <VM : ViewModel> Fragment.createViewModelLazy(
    viewModelClass: KClass<VM>,
    storeProducer: () -> ViewModelStore,
    factoryProducer: (() -> ViewModelProvider.Factory)?,
): Lazy<VM> = ViewModelLazy(viewModelClass, storeProducer, factoryProducer ?: { defaultViewModelProviderFactory })
