/*
 * Exposes the generated bind function as a singleton that turns an inflated root view into
 * FragmentDjxMustBinding.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import android.view.View
import com.hz.wzsdk.sdk.databinding.FragmentDjxMustBinding

internal object BindDjxMustBinding : (View) -> FragmentDjxMustBinding by FragmentDjxMustBinding::bind
