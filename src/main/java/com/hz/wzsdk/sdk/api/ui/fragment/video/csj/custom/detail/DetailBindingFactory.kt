/*
 * Wraps the generated bind call as a function object that turns an inflated detail view into its
 * binding.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail

import android.view.View
import com.hz.wzsdk.sdk.databinding.ActivityCsjVideoDjxDetailBinding

internal object DetailBindingFactory : (View) -> ActivityCsjVideoDjxDetailBinding {
        override fun invoke(view: View): ActivityCsjVideoDjxDetailBinding = ActivityCsjVideoDjxDetailBinding.bind(view)
    }
