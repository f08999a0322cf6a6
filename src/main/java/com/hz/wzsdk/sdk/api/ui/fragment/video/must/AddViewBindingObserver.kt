/*
 * Registers a ViewBindingLifecycleObserver on the fragment's view lifecycle, so the delegate's
 * binding is cleared when that view is destroyed.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import androidx.fragment.app.Fragment
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate

class AddViewBindingObserver(private val fragment: Fragment, private val value: ViewBindingDelegate<*>) : () -> Unit {

    override fun invoke() {
        // viewLifecycleOwner throws when the fragment has no view, so this must run only while the
        // view exists.
        fragment.viewLifecycleOwner.lifecycle.addObserver(
            ViewBindingLifecycleObserver(
                value, fragment
            )
        )
    }

}
