/*
 * Fixes the order of activity setup so subclasses fill in hooks instead of overriding onCreate.
 * Failures posted to a BaseViewModel's exceptionState reach handleException, which subclasses can
 * override.
 */
package com.hz.wzsdk.implarchitecture.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModel
import com.hz.lib.xutil.tip.ToastUtils
import network.ApiResult

/**
 * Activity 基类：设置 layoutId 布局后依次调用 initView、initData、initListener、initObserve；
 * 请求失败交给 [handleException]。
 */
abstract class BaseActivity<VM : ViewModel> : AppCompatActivity() {

    abstract val layoutId: Int

    abstract val model: VM

    /** 布局的根 View */
    val root: View
        get() = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // Runs right after setContentView, because root reads the first child of the content
        // frame, which exists only once the layout is set.
        setOnApplyWindowInsetsListener()
        (model as? BaseViewModel)?.exceptionState?.observe(this) { handleException(it) }
        initView()
        initData()
        initListener()
        initObserve()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    open fun initObserve() {}

    /** 默认为根布局留出系统栏的位置 */
    open fun setOnApplyWindowInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // This padding replaces any padding set in the layout; the insets are returned
            // unchanged, so child views still receive them.
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }
    }

    /** 默认提示失败原因 */
    open fun handleException(result: ApiResult.Outcome.Failure) {
        ToastUtils.toast(result.exception.message)
    }

    fun setStatusColor(@ColorRes color: Int) {
        // Takes a color resource id and resolves it to a color before assigning it to the window's
        // status bar.
        window.statusBarColor = ContextCompat.getColor(this, color)
    }
}
