/*
 * Checks the drama search page against the stub server. A typed query fills the results with only
 * the matching dramas and is stored, so a second page lists it in its history. Tapping a
 * hot-search entry then searches for it and puts it first in the stored history.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.search

import android.content.Intent
import android.view.View
import android.widget.EditText
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.R
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.withText
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class CsjDjxSearchActivityTest {

    companion object {
        @get:ClassRule @JvmStatic
        val stub = StubRule()
    }

    /** The search page as the library opens it, with its categories as the hot searches. */
    private fun search(): CsjDjxSearchActivity = Robolectric.buildActivity(
        CsjDjxSearchActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), CsjDjxSearchActivity::class.java).putStringArrayListExtra("hot_search", arrayListOf("都市", "甜宠"))
    ).setup().get()

    /**
     * Finds the text only inside the given view, so the same text elsewhere on the page does not
     * count.
     */
    private fun CsjDjxSearchActivity.inside(id: Int, text: String) = findViewById<View>(id).withText(text)

    @Test
    fun aSearchFindsTheServersDramasByNameAndIsKeptInTheHistoryNewestFirst() {
        val page = search()
        page.findViewById<EditText>(R.id.etSearch).setText("契约")
        page.findViewById<View>(R.id.tvSearch).performClick()
        awaitMain { page.inside(R.id.rvResult, "甜蜜契约") != null }
        assertEquals(null, page.inside(R.id.rvResult, "归来仍是少年"))

        // The second page reads the history the first one saved, so the first search must already
        // be stored when this page is built.
        val again = search()
        awaitMain { again.inside(R.id.rvHistory, "契约") != null }
        again.inside(R.id.rvHot, "都市")!!.performClick()
        awaitMain { again.inside(R.id.rvResult, "都市至尊") != null }
        // Newest first: the hot search just run comes before the earlier typed query.
        awaitMain { SPUtils.getString("drama_search_history") == """["都市","契约"]""" }
    }
}
