/*
 * Embeds the short-video SDK's Draw widget in a bare FrameLayout. onViewCreated first subscribes
 * to the model's dpWidget LiveData and then asks the model to build the widget. Each widget that
 * arrives replaces the container's content with that widget's fragment, through the child fragment
 * manager. The last widget received is kept so that onDestroy can release it.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPWidget
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.CsjVideoModel

/**
 * 短视频页的内容：短视频 SDK 的 Draw 控件（CsjVideoModel.initDpWidget），控件到达后嵌入本页。
 */
class VideoPagerFragment : Fragment() {

    private val model by viewModels<CsjVideoModel>()
    /**
     * Holds the most recently delivered widget; onDestroy destroys only this one.
     */
    private var widget: IDPWidget? = null
    /** One id for every view of this page, so the widget's fragment finds its container in a recreated view. */
    private val contentId = View.generateViewId()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = contentId }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.observe(model.dpWidget) {
            widget = it
            // The swap runs synchronously and still goes through after state is saved; view.id is
            // contentId.
            childFragmentManager.beginTransaction().replace(view.id, it.fragment).commitNowAllowingStateLoss()
        }
        model.initDpWidget(DPWidgetDrawParams.obtain())
    }

    override fun onDestroy() {
        super.onDestroy()
        widget?.destroy()
    }
}

/** 短视频页（VideoFragment）嵌入的内容页 */
fun createContentFragment(): Fragment = VideoPagerFragment()
