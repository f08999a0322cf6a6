/*
 * Takes a video watch count update and stores it in RiskManager. It then saves RiskManager's
 * current count as JSON through TodaySpUtils and turns the bean's adType code into one call on the
 * current ad controller.
 */
package com.hz.wzsdk.implarchitecture.risk

import com.hz.lib.xutil.data.TodaySpUtils
import com.hz.lib.xutil.net.JsonUtil
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.risk.entity.VideoWatchNumBean

/**
 * Being a function object, it can be passed anywhere a (VideoWatchNumBean) -> Unit callback is
 * expected.
 */
object RiskWatchNumHandler : (VideoWatchNumBean) -> Unit {
    override fun invoke(bean: VideoWatchNumBean) {
        RiskManager.updateVideoWatchNum(bean)
        // Reads the value back from RiskManager instead of the bean, so what gets saved is
        // RiskManager's state after the update. When that is null, nothing is saved and no ad
        // action runs.
        if (RiskManager.getVideoWatchNum() != null) {
            TodaySpUtils.put(
                "sp_video_watch_num",
                JsonUtil.toJson(RiskManager.getVideoWatchNum())
            )
            // Codes 0 to 7 each pick one controller method. Any other code, or a missing
            // controller, leaves ads unchanged.
            when (bean.adType) {
                0 -> {
                    AdManager.getAdController()?.show()
                }

                1 -> {
                    AdManager.getAdController()?.onDestroy()
                }

                2 -> {
                    AdManager.getAdController()?.close()
                }

                3 -> {
                    AdManager.getAdController()?.onResume()
                }

                4 -> {
                    AdManager.getAdController()?.onPause()
                }

                5 -> {
                    AdManager.getAdController()?.clearCache()
                }

                6 -> {
                    AdManager.getAdController()?.dismiss()
                }

                7 -> {
                    AdManager.getAdController()?.refresh()
                }
            }
        }
    }

}
