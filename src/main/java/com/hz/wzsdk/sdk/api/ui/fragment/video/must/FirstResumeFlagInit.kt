/*
 * Creates a new AtomicBoolean set to true on each call, so no two callers share the flag.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import java.util.concurrent.atomic.AtomicBoolean

internal object FirstResumeFlagInit : () -> AtomicBoolean {
    override fun invoke(): AtomicBoolean {
        return AtomicBoolean(true)
    }
}
