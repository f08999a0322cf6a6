package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoReportData

/**
 * The same VideoReportData target as VideoRepositoryImpl6, VideoRepositoryImpl11 and
 * VideoRepositoryImpl17.
 */
class VideoRepositoryImpl16 : TypeToken<VideoReportData>()
