/*
 * Handles a click on the join continue button by branching on the current joined drama's
 * completeProgress. At 100 or more it shows the stage end dialog with that drama's
 * waitingReceiveGold. Below 100 it opens drama detail with a DramaBean built from the same drama.
 * Nothing happens when currentJoinDrama is null or checkFastClick flags the click.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.implarchitecture.widget.shapeview.ShapeTextView
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.DramaBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.must.dialog.showDramaStageEndDialog

class JoinContinueClickListener(
    val targetView: View,
    val clickInterval: Long,
    val djxFragment: DjxMustFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (ViewClickUtils.checkFastClick(targetView, clickInterval)) return
        // The cast is on targetView, not the clicked view, and throws ClassCastException unless
        // targetView is a ShapeTextView.
        val tvJoinCon = targetView as ShapeTextView
        djxFragment.currentJoinDrama?.let {
            // 本阶段已完成时展示阶段结束弹窗，否则进入短剧详情
            if (it.completeProgress >= 100) {
                // Traced: completeProgress 100 takes this branch and 99 goes to detail. The empty
                // lambda fills the second argument and stageEndCallback the third, so the order
                // must match the dialog function.
                djxFragment.showDramaStageEndDialog(it.waitingReceiveGold, {},
                    djxFragment.stageEndCallback(it, djxFragment)
                )

            } else {
                // Unnamed DramaBean arguments are positional and must follow its constructor
                // order. shortPlayInfoId fills both id and dramaId, and GiveUpClickListener
                // builds the same bean.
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
            }
        }


    }
}
