package com.hz.wzsdk.implarchitecture.base

import androidx.lifecycle.ViewModel

/** 不需要数据的页面使用的空 ViewModel */
class EmptyViewModel : ViewModel()
