package com.hz.wzsdk.sdk.api.ui.fragment.video.widget.onlinebox

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 在线宝箱挂件：短剧页面在 [root] 上挂载。宝箱的视图与规则不在本工程中，观察者只随页面生命周期注册。
 */
class OnlineBoxObserver(owner: LifecycleOwner, root: View) : DefaultLifecycleObserver
