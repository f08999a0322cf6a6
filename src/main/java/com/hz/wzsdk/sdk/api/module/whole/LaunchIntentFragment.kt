/*
 * Starts an activity for an intent action through ActivityHelper and hands the result back as
 * LiveData. The result callback sends into a channel from lifecycleScope, and the LiveData
 * returned by launch waits on that channel and emits the one value it receives.
 */
package com.hz.wzsdk.sdk.api.module.whole

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import com.hz.wzsdk.implarchitecture.util.ActivityHelper
import com.hz.wzsdk.implarchitecture.util.ActivityResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class LaunchIntentFragment : Fragment() {
    /**
     * A conflated channel holds only the newest unreceived result, so send never suspends, and a
     * second result arriving before receive replaces the first.
     */
    private val channel by lazy { Channel<ActivityResult>(Channel.CONFLATED) }

    private val activityLauncher = ActivityHelper(this)

    private fun callBack(state: ActivityResult) {
        lifecycleScope.launch {
            channel.send(state)
        }
    }

    fun launch(action: String): LiveData<ActivityResult> {
        activityLauncher.launch(Intent(action)) { result ->
            callBack(result)
        }
        // The liveData block starts only once observed, then suspends on receive until callBack
        // sends, so it emits exactly one result per block run.
        return liveData { emit(channel.receive()) }
    }
}
