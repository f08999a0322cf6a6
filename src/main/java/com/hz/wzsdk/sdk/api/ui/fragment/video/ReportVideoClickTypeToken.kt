/*
 * Another TypeToken for VideoReportData, the same type as ReportMustUnlockTypeToken.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoReportData

class ReportVideoClickTypeToken : TypeToken<VideoReportData>()
