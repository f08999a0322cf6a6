/*
 * Lifecycle observer that clears a ViewBindingDelegate's binding when the fragment's view
 * lifecycle is destroyed, so the binding stops holding the dead view.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate

class ViewBindingLifecycleObserver(
    private val value: ViewBindingDelegate<*>,
    private val fragment: Fragment
) :
    DefaultLifecycleObserver {

    /**
     * This callback and the other non-destroy callbacks only call the default no-op
     * implementations.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Dropping the binding first releases the destroyed view before the observer detaches.
        value.setBinding(null)
        // Unregisters itself, since AddViewBindingObserver adds a new observer for each view
        // lifecycle.
        fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

}
