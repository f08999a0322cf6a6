package com.hz.wzsdk.implarchitecture.risk.entity

/**
 * 视频观看数：num 为当天已看的视频数，adType 为服务端要求广告控制器执行的动作（0-7）。
 */
data class VideoWatchNumBean(val adType: Int? = null, val num: Int = 0)
