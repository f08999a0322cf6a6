/*
 * Wraps a Kotlin function as a LiveData Observer and reports that function as its delegate.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class ObserverAdapter(private val function: (Any?) -> Unit) : Observer<Any?>,
    FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Two wrappers of the same function are equal, so removing an observer through a new wrapper
     * still matches the registered one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        // Follows the same delegate as equals, keeping equal adapters in the same hash bucket.
        return this.functionDelegate.hashCode()
    }

}
