/*
 * Shows a dialog with a three-column grid of categories in which one can be marked and confirmed,
 * and reports the chosen categoryId to a callback the caller supplies. The caller sets the list
 * and the listener before the view exists, and onViewCreated then runs initView once to fill the
 * adapter and wire the taps. Tapping outside the content, or confirming, dismisses the dialog.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.ViewClickUtils
import com.hz.wzsdk.architecture.extension.createViewModelLazy
import com.hz.wzsdk.implarchitecture.base.BaseDialogFragment
import com.hz.wzsdk.implarchitecture.base.BaseViewModel
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.entity.UserCategoryBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter.FilterCategoryAdapter
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter.SpaceDecoration
import com.hz.wzsdk.sdk.databinding.DialogFilterCategoryBinding
import com.hz.wzsdk.architecture.extension.dp

class FilterCategoryDialog : BaseDialogFragment<BaseViewModel>() {
    override val layoutId: Int = R.layout.dialog_filter_category

    // The cached binding is cleared once the view lifecycle is destroyed
    private val binding: DialogFilterCategoryBinding by ViewBindingDelegate(this, DialogFilterCategoryBinding::bind).also { delegate ->
        delegate.observeViewLifecycle {
            // The observer removes itself after clearing the binding, so it does not stay
            // registered on the view lifecycle once that lifecycle is destroyed.
            viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    delegate.setBinding(null)
                    viewLifecycleOwner.lifecycle.removeObserver(this)
                }
            })
        }
    }

    override val model: BaseViewModel by createViewModelLazy(BaseViewModel::class, { viewModelStore }, null)

    private var categoryList: List<UserCategoryBean>? = null

    /**
     * Defaults to a no-op, so confirming without a listener only dismisses the dialog.
     */
    private var selectBlock: (categoryId: Int) -> Unit = {}

    private val adapter: FilterCategoryAdapter by lazy {
        FilterCategoryAdapter()
    }

    private val layoutManager by lazy {
        // Three columns, scrolling vertically; requireContext is only reached on first use in
        // initView, after the fragment is attached.
        GridLayoutManager(requireContext(), 3, RecyclerView.VERTICAL, false)
    }

    private val space by lazy {
        SpaceDecoration(dp(10))
    }

    private fun initView() {
        binding.recyler.apply {
            layoutManager = this@FilterCategoryDialog.layoutManager
            this.adapter = this@FilterCategoryDialog.adapter
            addItemDecoration(space)
        }

        // The list is read only here, so setCategoryList has to be called before the view is
        // created; a null list leaves the grid empty.
        categoryList?.let { adapter.replaceAll(it) }

        // Click listeners are only attached when the view's last click lies at least 1s back
        val mainLayout = binding.mainLayout
        if (System.currentTimeMillis() - ViewClickUtils.getLastClickTime(mainLayout) >= 1000L) {
            mainLayout.setOnClickListener {
                // The handler returns early whenever checkFastClick reports a click on the same
                // view within 1000 ms.
                if (ViewClickUtils.checkFastClick(mainLayout, 1000L)) return@setOnClickListener
                dismissAllowingStateLoss()
            }
        }

        // Swallow clicks inside the content area
        val content = binding.content
        if (System.currentTimeMillis() - ViewClickUtils.getLastClickTime(content) >= 1000L) {
            content.setOnClickListener {
                if (ViewClickUtils.checkFastClick(content, 1000L)) return@setOnClickListener
            }
        }

        adapter.setOnItemClickListener { _, item, _ ->
            if (!item.isSelected) {
                item.isSelected = true
                adapter.cancelOthers(item.categoryId)
            }
        }

        val tvClear = binding.tvClear
        if (System.currentTimeMillis() - ViewClickUtils.getLastClickTime(tvClear) >= 1000L) {
            tvClear.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvClear, 1000L)) return@setOnClickListener
                adapter.cancelAll()
            }
        }

        val tvOk = binding.tvOk
        if (System.currentTimeMillis() - ViewClickUtils.getLastClickTime(tvOk) >= 1000L) {
            tvOk.setOnClickListener {
                if (ViewClickUtils.checkFastClick(tvOk, 1000L)) return@setOnClickListener
                // Takes the first selected entry; if none is selected, selectBlock is skipped but
                // the dialog still closes. For example, with entries 4 and 7 both marked, only 4
                // is reported.
                val selected = adapter.data.firstOrNull { it.isSelected }
                selected?.let { selectBlock(it.categoryId) }
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Only stores the list, which initView reads later; calling this after the view exists does
     * not refresh the adapter.
     */
    fun setCategoryList(categoryList: List<UserCategoryBean>) {
        this.categoryList = categoryList
    }

    fun setSelectListener(selectListener: (categoryId: Int) -> Unit) {
        this.selectBlock = selectListener
    }
}
