/*
 * Sends drama watch-time and unlock reports through a repository made for each view model
 * instance, and builds the comma-joined episode list that the unlock report carries. Each report
 * method launches its own coroutine and forwards its arguments unchanged.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.report

import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.sdk.api.ui.fragment.video.VideoRepositoryImpl

/**
 * 短剧播放的上报：观看时长与解锁。
 */
class VideoReportViewModel : BaseViewModel() {

    private val repository = VideoRepositoryImpl()

    /**
     * 观看时长上报
     */
    fun mustDetailReport(
        shortPlayInfoId: String,
        shortPlayId: String,
        curEpisodeCount: Int,
        fixedDuration: Long,
        curViewingDuration: Long,
        shortPlayName: String,
        shortPlayClassification: String,
        episodesNum: Int,
        sourceType: String,
        shortPlayType: Int
    ) {
        launchIO {
            fetchPayload {
                // Arguments go to the repository in the same order as this method's parameters, so
                // the two lists must stay in step.
                repository.reportVideoDetail(
                    shortPlayInfoId, shortPlayId, curEpisodeCount, fixedDuration, curViewingDuration,
                    shortPlayName, shortPlayClassification, episodesNum, sourceType, shortPlayType
                )
            }
        }
    }

    /**
     * 解锁上报，unlockEpisodes 为解锁的集数（见 [unlockArray]）
     */
    fun mustUnlockReport(
        shortPlayInfoId: String,
        shortPlayId: String,
        shortPlayName: String,
        shortPlayClassification: String,
        episodesNum: Int,
        unlockType: Int,
        unlockEpisodes: String,
        sourceType: String,
        shortPlayType: Int
    ) {
        launchIO {
            fetchPayload {
                // unlockEpisodes is passed on as given; it is usually a string built by
                // unlockArray.
                repository.reportMustUnlock(
                    shortPlayInfoId, shortPlayId, shortPlayName, shortPlayClassification, episodesNum,
                    unlockType, unlockEpisodes, sourceType, shortPlayType
                )
            }
        }
    }

    /**
     * 从 startIndex 起再往后 count 集（不超过 total），以逗号连接，如 (5, 2, 80) 得 "5,6,7"。
     */
    fun unlockArray(startIndex: Int, count: Int, total: Int): String =
        (startIndex..minOf(startIndex + count, total)).joinToString(",")
}
