/*
 * A TypeToken naming VideoReportData as the Gson target for JSON parsing.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import com.google.gson.reflect.TypeToken
import com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity.VideoReportData

class ReportMustUnlockTypeToken : TypeToken<VideoReportData>()
