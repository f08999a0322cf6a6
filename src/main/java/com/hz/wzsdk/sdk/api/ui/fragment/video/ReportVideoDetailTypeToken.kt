/*
 * Also captures VideoReportData, matching ReportMustUnlockTypeToken and ReportVideoClickTypeToken.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoReportData

class ReportVideoDetailTypeToken : TypeToken<VideoReportData>()
