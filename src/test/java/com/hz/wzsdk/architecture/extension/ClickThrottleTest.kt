/*
 * Checks that clickWithTrigger drops a click within its 1000 ms interval and accepts one after it.
 * The view extension and ViewClickUtils read and write the same last-click record.
 */
package com.hz.wzsdk.architecture.extension

import android.view.View
import launch.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class ClickThrottleTest {

    @Test
    fun aSecondClickWithinTheIntervalIsIgnoredAndOneAfterItCounts() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        view.clickWithTrigger(1000L) { clicks++ }
        view.performClick()
        view.performClick()
        assertEquals(1, clicks)
        // the throttle and ViewClickUtils keep one record per view
        assertEquals(view.lastClickTime, ViewClickUtils.getLastClickTime(view))
        // Moving the stored time back by the full interval lets the third click count without
        // waiting.
        ViewClickUtils.setLastClickTime(view, System.currentTimeMillis() - 1000L)
        view.performClick()
        assertEquals(2, clicks)
    }
}
