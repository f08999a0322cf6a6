/*
 * Wraps a one-argument function as a LiveData Observer that forwards each changed value to it.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * CsjMustDjxDetailActivity 中把函数适配为 LiveData Observer 的包装类。
 */
private class CsjMustDjxDetailActivitySamObserver(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {
    /**
     * Equality depends only on the wrapped function, so a fresh wrapper around the same function
     * matches an existing one.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * The hash comes from the function, which keeps it consistent with equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }
}
