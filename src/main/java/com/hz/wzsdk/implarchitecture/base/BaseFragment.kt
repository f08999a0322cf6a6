/*
 * Mirrors BaseActivity for fragments, without an initObserve step. The hooks run once per view, so
 * they run again whenever the view is recreated.
 */
package com.hz.wzsdk.implarchitecture.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.hz.lib.xutil.tip.ToastUtils
import network.ApiResult

/**
 * Fragment 基类：加载 layoutId 布局，View 创建后依次调用 initView、initData、initListener；
 * 请求失败交给 [handleException]。
 */
abstract class BaseFragment<VM : ViewModel> : Fragment() {

    abstract val layoutId: Int

    abstract val model: VM

    /**
     * Inflates without attaching to container, because the framework adds the returned view
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack handlers.
        super.onViewCreated(view, savedInstanceState)
        (model as? BaseViewModel)?.exceptionState?.observe(viewLifecycleOwner) { handleException(it) }
        initView()
        initData()
        initListener()
    }

    open fun initView() {}

    open fun initData() {}

    open fun initListener() {}

    /** 默认提示失败原因 */
    open fun handleException(result: ApiResult.Outcome.Failure) {
        ToastUtils.toast(result.exception.message)
    }
}
