/*
 * Grid span lookup that passes each position to the fragment's adapter, so the adapter decides how
 * many columns an item spans.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import androidx.recyclerview.widget.GridLayoutManager

class DjxSpanSizeLookup(private val fragment: DjxMustFragment) :
    GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int =
        fragment.adapter.getSpanSize(position)

}
