package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.showDramaGiveUpDialog

/**
 * Give up button with branches swapped against JoinContinueClickListener: a finished stage opens
 * drama detail, an unfinished one shows the give up dialog with obtained and waiting gold.
 */
class GiveUpClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        val tvGiveUp = targetView as ShapeTextView
        djxFragment.currentJoinDrama?.let {
            // 本阶段已完成（完成进度》=100%），点击放弃跳转短剧详情
            if (it.completeProgress >= 100) {
                // Keep this DramaBean in step with JoinContinueClickListener, or the two buttons open
                // detail with different data.
                djxFragment.goDramaDetail(
                    it.freeEpisodes,
                    DramaBean(
                        id = it.shortPlayInfoId,
                        dramaId = it.shortPlayInfoId,
                        episodeId = it.shortPlayId,
                        showTitle = it.shortPlayName,
                        intro = it.shortPlayDesc,
                        albumImage = it.coverImage,
                        0,
                        "",
                        0L,
                        "",
                        totalEpisode = it.episodesNum,
                        0,
                        "",
                        "",
                        modelType = "tt",
                        "",
                        lastEpisode = it.currentWatchEpisodes,
                        0
                    ))
            } else {
                // A null shortPlayName becomes an empty title instead of failing.
                djxFragment.showDramaGiveUpDialog(
                    it.obtainedGold,
                    it.waitingReceiveGold,
                    it.shortPlayName ?: "",
                    djxFragment.giveUpCallback(djxFragment, it)
                )
            }
        }


    }
}
