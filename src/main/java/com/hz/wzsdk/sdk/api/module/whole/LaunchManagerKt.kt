@file:JvmName("LaunchManagerKt")

package com.hz.wzsdk.sdk.api.module.whole

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.hz.wzsdk.implarchitecture.util.ActivityResult

fun AppCompatActivity.launchIntent(
    action: String,
    block: (ActivityResult) -> Unit = {}
) {
    // A new manager per call, reusing the host's tagged fragment; the default block ignores the
    // result.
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
