/*
 * Robolectric tests of the category picker against a stub server, whose recorded "categoryChoose"
 * requests are read back as strings of the form "parent children mode". The class rule supplies
 * one stub server that all tests share. picker() builds the activity and waits until the parent
 * choices show; the tap helpers then click by view id or by visible text. The first test follows
 * the whole path: the splash screen's privacy and permission dialogs, then the picker, the library
 * tab, and a second splash start. The others check the mode each way of submitting sends, and how
 * going back between parents and children resets the child list and the submit button.
 */
package com.hz.wzsdk.sdk.api.ui.activity.preference

import android.os.Looper
import android.view.View
import com.hz.wzsdk.business.MainActivity
import com.hz.wzsdk.business.SplashActivity
import com.hz.wzsdk.implarchitecture.reward.dialog
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.module.splash.permission.PermissionUseDescDialog
import com.hz.wzsdk.sdk.api.module.splash.privacy.PrivacyDialog
import com.hz.wzsdk.sdk.databinding.DialogFragmentPrivacyBinding
import launch.AppTestRunner
import launch.StubRule
import launch.awaitMain
import launch.openHomeTab
import launch.received
import launch.withText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import wzserver.StubServer

@RunWith(AppTestRunner::class)
class LikeCategoryActivityTest {

    companion object {
        /**
         * The rule is class-wide, so one server and the requests it has recorded outlive each
         * test; tests that count requests must measure against the count taken before they start.
         */
        @get:ClassRule @JvmStatic
        val stub = StubRule()
        val server: StubServer get() = stub.server
    }

    /**
     * Runs every task queued on the main looper, so work posted by a click (a dialog closing, an
     * activity start) has happened before the next step reads it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The picker with the server's categories loaded (the parent choices shown). */
    private fun picker(): LikeCategoryActivity = Robolectric.buildActivity(LikeCategoryActivity::class.java).setup().get().also {
        // The male parent icon is shown only once the categories have loaded; a tap made before
        // that would find no parent to choose.
        awaitMain { it.findViewById<View>(R.id.ivCategoryMale).isShown }
    }

    /**
     * Clicks without waiting, so the view must already exist in the picker's layout.
     */
    private fun LikeCategoryActivity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Waits for the text to appear first, since child categories are filled in only after a parent
     * is tapped.
     */
    private fun LikeCategoryActivity.tap(text: String) {
        awaitMain { window.decorView.withText(text) != null }
        window.decorView.withText(text)!!.performClick()
    }

    /** What the server received of each category choice: parent, child ids, mode. */
    private fun choices() = server.received("categoryChoose").map { "${it["categoryParentId"]} ${it["categoryChilds"]} ${it["chooseAll"]}" }

    @Test
    fun theFirstStartAfterPrivacyOpensThePickerWhoseChoiceMakesTheLibraryTabsAndItIsNotShownAgain() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        // Agreeing in the privacy dialog leads to the permission-use dialog, which a click on its
        // root view closes.
        DialogFragmentPrivacyBinding.bind(splash.dialog<PrivacyDialog>()!!.requireView()).btnAgree.performClick()
        idle()
        splash.dialog<PermissionUseDescDialog>()!!.requireView().performClick()
        idle()
        // nextStartedActivity removes each intent from Robolectric's queue as it reads it, so
        // these two asserts also check the order: picker first, then the home screen.
        assertEquals(LikeCategoryActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)

        val picker = picker()
        picker.tap(R.id.ivCategoryFemale)
        picker.tap("甜宠")
        picker.tap(R.id.tvAction)
        awaitMain { picker.isFinishing }
        // Worked: the female parent is sent as 2, the one tapped child as [201], and picking
        // children gives mode 0.
        assertEquals("2 [201] 0", choices().last())
        // The second splash start below goes straight to MainActivity once this flag is set.
        assertTrue(SPUtils.getBoolean("has_choose_category"))

        // The library tab now lists only the chosen category's dramas: one known title appears,
        // and the "都市" label does not.
        val library = openHomeTab("剧场")
        awaitMain { library.window.decorView.withText("总裁的替身新娘") != null }
        assertNull(library.window.decorView.withText("都市"))

        val later = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle()
        assertEquals(MainActivity::class.java.name, shadowOf(later).nextStartedActivity.component?.className)
        // No second intent is queued, so the picker did not open again.
        assertNull(shadowOf(later).nextStartedActivity)
    }

    @Test
    fun eachWayOfChoosingSendsItsMode() {
        // Each receiver lambda runs on a fresh picker; the expected strings at the assert below
        // are in the same order.
        val ways: List<LikeCategoryActivity.() -> Unit> = listOf(
            { tap(R.id.ivCategoryAll) },
            { tap(R.id.tvQuickEnter) },
            { tap(R.id.ivCategoryMale); tap(R.id.tvQuickEnter) },
            { tap(R.id.ivCategoryMale); tap("全部"); tap(R.id.tvAction) },
            { tap(R.id.ivCategoryMale); tap("逆袭"); tap("战神"); tap(R.id.tvAction) },
            { tap(R.id.ivCategoryMale); tap(R.id.tvAction) },
        )
        // Requests from earlier tests stay on the shared server, so only the ones after this count
        // are compared.
        val before = choices().size
        ways.forEachIndexed { i, way ->
            picker().apply(way)
            // Waits for this way's request before building the next picker, so the requests arrive
            // in the same order as the ways.
            awaitMain { choices().size == before + i + 1 }
        }
        // Worked: the all icon sends "null null 1" and quick enter alone sends "null null 2". A
        // parent followed by quick enter, or by the "全部" child, sends mode 3 with parent 1. Two
        // tapped children send [102,103] with mode 0. Submitting a parent with no child tapped
        // sends all three of its children, [101,102,103], also with mode 0.
        assertEquals(
            listOf("null null 1", "null null 2", "1 null 3", "1 null 3", "1 [102,103] 0", "1 [101,102,103] 0"),
            choices().drop(before)
        )
    }

    @Test
    fun aParentWithoutChildrenAfterAnotherShowsNoneOfTheOthersChildren() {
        val picker = picker()
        // Empties parent 2's child list in the loaded view model, with no request to the server,
        // to get a parent that has no children.
        picker.model.categoryList.value!!.first { it.categoryLevelOneId == 2 }.categoryLevelTwoList!!.clear()
        // Male fills the child list, back returns to the parents, and then a female parent with no
        // children must clear that list rather than keep male's children.
        picker.tap(R.id.ivCategoryMale)
        picker.tap(R.id.ivBack)
        picker.tap(R.id.ivCategoryFemale)
        idle()
        // A count of 0 shows none of the male children were left behind.
        assertEquals(0, picker.findViewById<RecyclerView>(R.id.categoryRecycler).adapter!!.itemCount)
    }

    @Test
    fun backToTheParentsHidesTheSubmitButtonOfTheChildren() {
        val picker = picker()
        picker.tap(R.id.ivCategoryMale)
        picker.tap("逆袭")
        picker.tap(R.id.ivBack)
        // Picking a child shows the submit button; going back to the parents must hide it again.
        assertFalse(picker.findViewById<View>(R.id.tvAction).isShown)
    }
}
