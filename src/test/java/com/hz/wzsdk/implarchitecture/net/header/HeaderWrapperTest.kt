/*
 * Checks that a channel id set first survives a later setDeviceId. The nanoTime suffix makes the
 * device id new on each run.
 */
package com.hz.wzsdk.implarchitecture.net.header

import launch.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class HeaderWrapperTest {

    @Test
    fun aChannelIdSetBeforeTheDeviceIdIsKept() {
        HeaderWrapper.setChannelId("channel-2")
        HeaderWrapper.setDeviceId("device-" + System.nanoTime())
        assertEquals("channel-2", HeaderWrapper.getHeaders()[HeaderWrapper.cidKey])
    }
}
