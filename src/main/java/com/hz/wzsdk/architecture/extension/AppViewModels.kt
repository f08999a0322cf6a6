/*
 * Gives the whole process one lazily created ViewModelStore, so every appViewModels call for the
 * same class returns the same shared instance. provideViewModelStore hands out that store.
 */
package com.hz.wzsdk.architecture.extension

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

/** 进程内共享的 ViewModelStore：Application、Initializer 与各页面拿到的是同一个实例。 */
@PublishedApi
internal val appViewModelStore: ViewModelStore by lazy { ViewModelStore() }

fun provideViewModelStore(application: Application): ViewModelStore = appViewModelStore

/**
 * appViewModels does not use this factory; it uses NewInstanceFactory, which needs a no-argument
 * constructor.
 */
fun provideViewModelFactory(application: Application): ViewModelProvider.Factory =
    ViewModelProvider.AndroidViewModelFactory.getInstance(application)

/**
 * 应用级 ViewModel：接收者（Application、Initializer、Activity…）本身不必持有 ViewModelStore。
 */
inline fun <reified VM : ViewModel> Any.appViewModels(): Lazy<VM> =
    ViewModelLazy(VM::class, { appViewModelStore }, { ViewModelProvider.NewInstanceFactory() })
