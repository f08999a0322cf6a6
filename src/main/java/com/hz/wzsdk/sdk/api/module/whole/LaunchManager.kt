/*
 * Lets an AppCompatActivity or Fragment start an intent by action and get its result in a
 * callback. It attaches a view-less LaunchIntentFragment to the host's fragment manager and
 * observes the LiveData that the fragment returns using the host's lifecycle owner. The extension
 * functions build a new manager on each call, but the fragment is looked up by tag, so later calls
 * reuse the instance added earlier.
 */
package com.hz.wzsdk.sdk.api.module.whole

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.hz.wzsdk.implarchitecture.util.ActivityResult

class LaunchManager {

    private val fragmentManager: FragmentManager

    private val lifecycleOwner: LifecycleOwner

    private val activity: FragmentActivity

    constructor(activity: AppCompatActivity) {
        fragmentManager = activity.supportFragmentManager
        lifecycleOwner = activity
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        fragmentManager = fragment.childFragmentManager
        // viewLifecycleOwner throws if the fragment has no view, so this constructor only works
        // between onCreateView and onDestroyView.
        lifecycleOwner = fragment.viewLifecycleOwner
        this.activity = fragment.requireActivity()
    }

    /**
     * 动态隐藏fragment
     */
    private val invisibleFragment: LaunchIntentFragment by lazy {
        // Reusing the tagged fragment keeps one LaunchIntentFragment per fragment manager across
        // manager instances.
        var fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? LaunchIntentFragment
        if (fragment == null) {
            fragment = LaunchIntentFragment()
            fragmentManager
                .beginTransaction()
                .add(fragment, FRAGMENT_TAG)
                .commitNowAllowingStateLoss()
        }
        fragment
    }

    fun launchIntent(
        action: String,
        block: (state: ActivityResult) -> Unit
    ) {
        invisibleFragment
                .launch(action)
                .observe(lifecycleOwner) { activityResult ->
                    block(activityResult)
                }
    }

    companion object {
        const val FRAGMENT_TAG = "LaunchIntentFragment"
    }
}

fun AppCompatActivity.launchIntent(
    action: String,
    block: (ActivityResult) -> Unit = {}
) {
    // The default empty block still observes the result but ignores it.
    LaunchManager(this).launchIntent(action) { state ->
        block(state)
    }
}

fun Fragment.launchIntent(
    action: String,
    block: (ActivityResult) -> Unit = {}
) {
    LaunchManager(this).launchIntent(action) { state ->
        block(state)
    }
}
