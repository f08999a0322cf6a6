/*
 * Runs a two-step preference picker: a parent choice (two image buttons set parentCategory to 1 or
 * 2), then a three-column grid of that parent's child categories, headed by a synthetic "全部" item.
 * initData asks the view model for categories, and the observer stores them in categoryParentList
 * before showing either the parent group or the empty view. Every choice ends in
 * model.chooseCategory with a mode number. When chooseCategorySuccess fires, the page shows an
 * interstitial, saves a flag and closes. A bottom banner is loaded on each resume and destroyed on
 * each pause.
 */
package com.hz.wzsdk.sdk.api.ui.activity.preference

import admanager.AdShowManager
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.GridLayoutManager
import network.ApiResult
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.architecture.extension.ViewBindingDelegate
import com.hz.wzsdk.architecture.extension.clickWithTrigger
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.base.BaseActivity
import com.hz.wzsdk.implarchitecture.constant.AdPlaceEnum
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.R
import com.hz.wzsdk.sdk.api.entity.CategoryBean
import com.hz.wzsdk.sdk.api.entity.CategoryParentBean
import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter.SpaceDecoration
import com.hz.wzsdk.sdk.databinding.ActivityChooseCategoryBinding
import com.hz.wzsdk.architecture.extension.dp

// 偏好设置页面，
class LikeCategoryActivity : BaseActivity<LikeCategoryViewModel>() {

    override val layoutId = R.layout.activity_choose_category
    private val binding: ActivityChooseCategoryBinding by ViewBindingDelegate(this, ActivityChooseCategoryBinding::bind)
    override val model: LikeCategoryViewModel by viewModels()
    private val adapter by lazy { ChooseCategoryAdapter() }

    private val layoutManager: GridLayoutManager by lazy {
        GridLayoutManager(this@LikeCategoryActivity, 3, GridLayoutManager.VERTICAL, false)
    }
    private val space: SpaceDecoration by lazy {
        SpaceDecoration(dp(10))
    }
    /**
     * Null until the first categoryList emission; showCategoryView searches it for the chosen
     * parent.
     */
    private var categoryParentList: List<CategoryParentBean>? = null
    /**
     * Null while on the parent step; tvQuickEnter and reportSelectCategory both send it as the
     * parent argument.
     */
    private var parentCategory: Int? = null


    override fun initView() {
        setStatusColor(R.color.Color_F6F7FB)

        binding.categoryRecycler.apply {
            layoutManager = this@LikeCategoryActivity.layoutManager
            adapter = this@LikeCategoryActivity.adapter
            addItemDecoration(space)
        }

        // categoryLevelTwoId 0 only marks the "全部" header built in showCategoryView, so tapping it
        // toggles the whole grid through the adapter. Any other item flips its own isSelected and
        // redraws just that position. reportSelectCategory later reads these flags.
        adapter.setOnItemClickListener { view, item, position ->
            if (item.categoryLevelTwoId == 0) {
                if (item.isSelected) {
                    adapter.cancelAll()
                } else {
                    adapter.selectAll()
                }
            } else {
                if (item.isSelected) {
                    item.isSelected = false
                    adapter.notifyItemChanged(position)

                } else {
                    item.isSelected = true
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun setOnApplyWindowInsetsListener() {
        // Top padding is left at 0, so only the side and bottom system bars push the content in.
        ViewCompat.setOnApplyWindowInsetsListener(root) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemInsets.left, 0, systemInsets.right, systemInsets.bottom)
            insets
        }
    }


    override fun initObserve() {
        // A null list and an empty list both lead to the empty view, and tapping that view calls
        // getAllCategory again.
        observe(model.categoryList) {
            categoryParentList = it
            if (!it.isNullOrEmpty()) {
                showParentCategory()
            } else {
                showEmptyView()
            }
        }

        // Order matters: the interstitial and the saved flag are started before finish() closes
        // the page.
        observe(model.chooseCategorySuccess) {
            AdShowManager.showInterstitialVideo(this, "mainPage")
            SPUtils.put("has_choose_category" to true)
            finish()
        }
    }

    override fun initData() {
        model.getAllCategory()
    }

    override fun initListener() {
        binding.emptyView.clickWithTrigger {
            model.getAllCategory()
        }
        // Clearing parentCategory also makes tvQuickEnter send mode 2 again instead of mode 3.
        binding.ivBack.clickWithTrigger {
            parentCategory = null
            showParentCategory()
            binding.ivBack.visibility = View.GONE
        }
        binding.tvQuickEnter.clickWithTrigger {
            if (parentCategory == null) {
                // 快速进入
                model.chooseCategory(null, null, 2)
            } else {
                //  有选择父分类，但是没选择子分类
                model.chooseCategory(parentCategory, null, 3)
            }
        }
        binding.tvAction.clickWithTrigger {
            reportSelectCategory()
        }

        binding.ivCategoryAll.clickWithTrigger {
            // 全选任意分类
            model.chooseCategory(null, null, 1)
        }
        binding.ivCategoryMale.clickWithTrigger {
            parentCategory = CategoryParentBean.PARENT_CATEGORY_MALE
            showCategoryView()
        }
        binding.ivCategoryFemale.clickWithTrigger {
            parentCategory = CategoryParentBean.PARENT_CATEGORY_FEMALE
            showCategoryView()
        }
    }

    override fun handleException(result: ApiResult.Outcome.Failure) {
        ToastUtils.toast(result.exception.message)
    }

    override fun onResume() {
        super.onResume()
        loadBanner()
    }

    override fun onPause() {
        super.onPause()
        // The banner is torn down on every pause, and onResume loads a new one into the same
        // layout.
        AdManager.getAdController()?.removeContainer(binding.bannerLayout)
    }

    private fun loadBanner() {
        AdManager.getAdController()?.showSplashAd(
            this,
            binding.bannerLayout,
            AdPlaceEnum.ScreenBottom.key,
            null
        )
    }

    // 上报
    private fun reportSelectCategory() {
        // The list is copied so that removeFirst below drops the header without changing the
        // adapter's own data.
        val categoryCopy = ArrayList(adapter.data)
        if (categoryCopy.isNotEmpty()) {
            // If the header is selected, the whole parent is sent with no child ids.
            if (categoryCopy[0].isSelected) {
                // 全选
                model.chooseCategory(parentCategory, null, 3)
            } else {
                // 去掉上面的全部
                categoryCopy.removeFirst()
                // Example: children A (id 5, selected) and B (id 7, not selected) send [5] with
                // mode 0. If neither is selected, [5, 7] is sent.
                val selectedList = categoryCopy.filter { it.isSelected }
                val categoryIds = if (selectedList.isNullOrEmpty()) {
                    // 都没选中的，默认全选
                    categoryCopy.map { it.id }
                } else {
                    selectedList.map { it.id }
                }
                model.chooseCategory(parentCategory, categoryIds, 0)
            }
        }
    }

    private fun showCategoryView() {
        // Does nothing if no parent has been chosen.
        val parentId = parentCategory ?: return

        binding.emptyView.visibility = View.GONE
        binding.categoryRecycler.visibility = View.VISIBLE
        binding.groupCategory.visibility = View.GONE
        binding.ivBack.visibility = View.VISIBLE
        // Stays null when no parent matches parentId, or when that parent's child list is null or
        // empty.
        val list = categoryParentList?.firstOrNull {
            it.categoryLevelOneId == parentId
        }?.run {
            val categoryList = categoryLevelTwoList ?: return@run null
            if (categoryList.isNullOrEmpty()) return@run null
            // 全部永远放在第一位
            mutableListOf(
                CategoryBean(
                    categoryLevelTwoId = 0,
                    parentId = this.categoryLevelOneId,
                    categoryLevelTwoName = "全部",
                    parentName = this.categoryLevelOneName,
                    id = 0
                )
            ).apply {
                addAll(categoryList)
            }
        }

        // With no list built the grid is emptied, so no earlier parent's children stay in it.
        adapter.replaceAll(list.orEmpty())
        // The submit button is shown whether or not a list was built.
        binding.tvAction.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        binding.emptyView.visibility = View.VISIBLE
        binding.categoryRecycler.visibility = View.GONE
        binding.groupCategory.visibility = View.GONE
    }

    /**
     * Hides the grid and its submit button.
     */
    private fun showParentCategory() {
        binding.emptyView.visibility = View.GONE
        binding.categoryRecycler.visibility = View.GONE
        binding.tvAction.visibility = View.GONE
        binding.groupCategory.visibility = View.VISIBLE
    }
}
