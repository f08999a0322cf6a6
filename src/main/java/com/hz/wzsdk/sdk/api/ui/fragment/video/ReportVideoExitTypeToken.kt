package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoReportData

/**
 * The same VideoReportData target as ReportVideoClickTypeToken, ReportVideoDetailTypeToken and
 * ReportMustUnlockTypeToken.
 */
class ReportVideoExitTypeToken : TypeToken<VideoReportData>()
