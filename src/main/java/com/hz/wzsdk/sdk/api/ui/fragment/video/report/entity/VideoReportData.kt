/*
 * Declares an empty VideoReportData class with no fields.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.report.entity

class VideoReportData
