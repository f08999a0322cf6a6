/*
 * Robolectric tests of the 剧场 library tab: its category pager, the filter dialog, and each
 * category's grid with paging. The companion builds a temporary copy of the stub server's data in
 * which the first drama is copied 35 more times, and hands it to the StubRule, so the 都市 category
 * needs more than one page. library() opens the tab and waits until every level-two category name
 * is shown. grid() finds the 都市 fragment by its CATEGORY argument, and items() reads its list from
 * the second adapter inside the ConcatAdapter. The tests cover opening the player, the filter
 * dialog moving the pager, the grid's cell layout, paging to the last page, and a retry after a
 * failed load.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.hz.wzsdk.business.MainActivity
import com.hz.wzsdk.implarchitecture.config.DynamicConfig
import com.hz.wzsdk.implarchitecture.reward.agreedUserOf
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.entity.UserCategoryBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter.CsjDjxCategoryAdapter
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.category.CsjDjxCategoryFragment
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.detail.CsjVideoDjxDetailActivity
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity.CustomDJXDrama
import com.hz.wzsdk.sdk.api.ui.fragment.video.dialog.FilterCategoryDialog
import com.hz.wzsdk.sdk.databinding.DialogFilterCategoryBinding
import com.hz.wzsdk.sdk.databinding.FragmentCsjDjxCategoryBinding
import java.io.File
import java.nio.file.Files
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.openHomeTab
import launch.runFor
import launch.withText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class CsjDjxCustomFragmentTest {

    companion object {
        /** The catalogue with 35 more dramas of the first category (都市), for more than one page of it. */
        private val data: File by lazy {
            val dir = Files.createTempDirectory("library").toFile().apply { deleteOnExit() }
            // Copies every file, so the change to dramas.json below leaves the files in
            // stubs/server/data as they are.
            File("stubs/server/data").listFiles()!!.forEach { it.copyTo(File(dir, it.name)) }
            val catalogue = JsonParser.parseString(File(dir, "dramas.json").readText()).asJsonObject
            val dramas = catalogue["dramas"].asJsonArray
            val first = dramas[0].asJsonObject
            // Worked: ids 7009000 to 7009034 and names 都市新剧1 to 都市新剧35, so each copy is distinct
            // from the others and from the original.
            repeat(35) { i ->
                dramas.add(first.deepCopy().apply {
                    addProperty("shortPlayId", 7009000 + i)
                    addProperty("shortPlayName", "都市新剧${i + 1}")
                })
            }
            File(dir, "dramas.json").writeText(catalogue.toString())
            dir
        }

        @get:ClassRule @JvmStatic
        val stub = StubRule { data }
    }

    /**
     * Flattens the level-two categories of every parent, in order. The filter test expects this
     * order to match the pager's page order.
     */
    private val categories: List<JsonObject>
        get() = stub.server.data("dramas.json").asJsonObject["categories"].asJsonArray
            .flatMap { it.asJsonObject["categoryLevelTwoList"].asJsonArray.map { c -> c.asJsonObject } }

    @Before
    fun agreedUserWithTheServersConfig() {
        awaitMain { DynamicConfig.getConfig()?.appIn?.video != null }
        agreedUserOf(stub.server)
    }

    private fun MainActivity.library(): CsjDjxCustomFragment =
        supportFragmentManager.fragments.filterIsInstance<CsjDjxCustomFragment>().single()

    /** The home screen on its 剧场 tab, the server's categories shown as its tabs. */
    private fun library(): Pair<MainActivity, CsjDjxCustomFragment> {
        val home = openHomeTab("剧场")
        awaitMain { home.supportFragmentManager.fragments.any { it is CsjDjxCustomFragment } }
        val library = home.library()
        // Waits until every category name appears in the library view.
        awaitMain { categories.all { library.requireView().withText(it["categoryLevelTwoName"].asString) != null } }
        return home to library
    }

    /** The grid of the first category (都市). */
    private fun Fragment.grid() = childFragmentManager.fragments.filterIsInstance<CsjDjxCategoryFragment>()
        .first { it.arguments?.getParcelable<UserCategoryBean>(CsjDjxCategoryFragment.CATEGORY)?.categoryName == "都市" }

    private fun CsjDjxCategoryFragment.items(): List<CustomDJXDrama> {
        // The grid's RecyclerView holds a ConcatAdapter; adapters[1] is the drama adapter whose
        // data the tests read.
        val concat = FragmentCsjDjxCategoryBinding.bind(requireView()).categoryContent.recyclerView.adapter as ConcatAdapter
        return (concat.adapters[1] as CsjDjxCategoryAdapter).data
    }

    @Test
    fun theLibraryTabShowsTheServersCategoriesAndATappedDramaOpensThePlayer() {
        val (home, library) = library()
        val grid = library.grid()
        awaitMain { grid.requireView().withText("归来仍是少年") != null }
        (grid.requireView().withText("归来仍是少年")!!.parent as View).performClick()
        awaitMain { shadowOf(home).peekNextStartedActivity() != null }
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(CsjVideoDjxDetailActivity::class.java.name, intent.component?.className)
        // The tapped drama is kept in the player's static outerDrama.
        assertEquals("归来仍是少年", CsjVideoDjxDetailActivity.outerDrama?.shortPlayName)
    }

    @Test
    fun theFilterDialogShowsTheChosenCategory() {
        val (_, library) = library()
        // iv_choose opens the filter dialog among the library's child fragments.
        library.requireView().findViewById<View>(R.id.iv_choose).performClick()
        awaitMain { library.childFragmentManager.fragments.any { it is FilterCategoryDialog } }
        val dialog = DialogFilterCategoryBinding.bind(
            library.childFragmentManager.fragments.filterIsInstance<FilterCategoryDialog>().single().requireView()
        )
        dialog.recyler.withText("古装")!!.performClick()
        dialog.tvOk.performClick()
        val pager = library.requireView().findViewById<ViewPager2>(R.id.viewpager)
        // Choosing "古装" and confirming moves the pager to that category's index in the flattened
        // list.
        assertEquals(categories.indexOfFirst { it["categoryLevelTwoName"].asString == "古装" }, pager.currentItem)
    }

    @Test
    fun theGridPagesThirtyDramasWithRedAndFullRowAdCellsThenAppendsTheNextPageUntilTheLast() {
        val (_, library) = library()
        val grid = library.grid()
        awaitMain { grid.items().isNotEmpty() }
        // 30 dramas, a red cell after every 9 of them, an ad row after every 9 cells (config 9 and 3 * 3)
        val page1 = grid.items().toList()
        // Counts the items of item types 0, 1 and 2: 30 dramas and 3 of each of the other two
        // kinds.
        assertEquals(listOf(30, 3, 3), (0..2).map { type -> page1.count { it.itemType == type } })
        // Worked: nine dramas fill positions 0 to 8, the ad row comes at 9, and the red cell
        // follows at 10.
        assertEquals(CustomDJXDrama.CSJ_AD, page1[9].itemType)
        assertEquals(CustomDJXDrama.CSJ_RED, page1[10].itemType)
        val content = FragmentCsjDjxCategoryBinding.bind(grid.requireView()).categoryContent
        val lookup = (content.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup
        // Dramas and red cells take one span and the ad row takes 3, so the ad fills a whole row.
        assertEquals(listOf(1, 3, 1), listOf(0, 9, 10).map { lookup.getSpanSize(it) })

        // Called directly, as a scroll to the list's end would call it.
        content.loadMoreListener.onLoadMore()
        awaitMain { grid.items().size > page1.size }
        val dramas = grid.items().mapNotNull { it.drama?.shortPlayId }
        // Worked: the 30 dramas of page 1 plus 7 more make 37; the set check shows no drama was
        // added twice.
        assertEquals(37, dramas.size)
        assertEquals(dramas.size, dramas.toSet().size)

        content.loadMoreListener.onLoadMore()
        // A third load finds no more dramas and turns load-more off.
        awaitMain { !content.loadMoreEnabled }
        assertEquals(37, grid.items().count { it.drama != null })
        // The grid stays VISIBLE after the last page.
        assertEquals(RecyclerView.VISIBLE, content.visibility)
    }

    @Test
    fun aFailedLoadMoreLeavesTheListOpenAndTheNextLoadMoreAsksThatPageAgain() {
        val (_, library) = library()
        val grid = library.grid()
        awaitMain { grid.items().isNotEmpty() }
        val content = FragmentCsjDjxCategoryBinding.bind(grid.requireView()).categoryContent
        // Only the next request to this path gets a 500.
        stub.server.failNext("/app/api/shortPlay/info/getByCategory", 500)
        content.loadMoreView.onLoadMore() // the footer loads, as on a scroll to the list's end
        // The listener call sends the request that fails.
        content.loadMoreListener.onLoadMore()
        // After the failure the footer stops loading.
        awaitMain { !content.loadMoreView.isLoading }
        runFor(300)
        // 300 ms later load-more is still on, so another scroll can try again.
        assertTrue(content.loadMoreEnabled)
        content.loadMoreView.onLoadMore()
        content.loadMoreListener.onLoadMore()
        awaitMain { grid.items().size > 36 }
        // All 37 ids are distinct after the retry, so the page that failed was asked for again and
        // none of its dramas came twice.
        assertEquals(37, grid.items().mapNotNull { it.drama?.shortPlayId }.toSet().size)
    }
}
