/*
 * Tests that CustomLoadMoreRecyclerView calls its load-more listener when its inner list is
 * scrolled to the end, and that it does not once its load-more view is removed. grid builds a real
 * activity holding a 3-column grid of 31 fixed 100px cells in a 300x300 list. That gives 11 rows
 * of which only 3 fit. loads counts the listener's calls.
 */
package com.hz.wzsdk.implarchitecture.widget.krv

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import launch.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class CustomLoadMoreRecyclerViewTest {

    /**
     * JUnit makes a new instance for each test, so the count starts at 0 in each.
     */
    private var loads = 0

    /** A 3-column grid of 31 cells 100px high in a 300px list; the footer shares the last row with the last cell. */
    private fun grid(): CustomLoadMoreRecyclerView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = CustomLoadMoreRecyclerView(activity, null)
        // 31 cells in 3 columns make 10 full rows plus one row holding the 31st cell alone, where
        // the footer also goes.
        list.setLayoutManager(GridLayoutManager(activity, 3))
        list.setAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 31
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(parent.context).apply { layoutParams = RecyclerView.LayoutParams(100, 100) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        })
        list.setOnLoadMoreListener { loads++ }
        activity.setContentView(list, ViewGroup.LayoutParams(300, 300))
        // Lets the first layout pass run before any scrolling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return list
    }

    private fun CustomLoadMoreRecyclerView.scrollToEnd() {
        // 10000px is far past the roughly 1100px of content, so the list stops at its end. The
        // 600ms idle lets the scroll settle and any posted load-more run.
        recyclerView.scrollBy(0, 10000)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    @Test
    fun scrollingPastTheLastRowsLoadsTheNextPage() {
        grid().scrollToEnd()
        assertEquals(1, loads)
    }

    @Test
    fun withoutALoadMoreViewScrollingToTheEndLoadsNothing() {
        // The load-more view is removed before scrolling, so reaching the end must not call the
        // listener.
        grid().apply { setLoadMoreView(null) }.scrollToEnd()
        assertEquals(0, loads)
    }
}
