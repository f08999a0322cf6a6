/*
 * Creates a FilterCategoryDialog, gives it the callback and the list before show, so initView
 * finds both, and hosts it in this fragment's childFragmentManager.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.dialog

import androidx.fragment.app.Fragment
import com.hz.wzsdk.sdk.api.entity.UserCategoryBean

fun Fragment.showFilterCategoryDialog(
  categoryList: List<UserCategoryBean>,
  selectListener: (categoryId: Int) -> Unit
) {
  val filterCategoryDialog = FilterCategoryDialog()
  filterCategoryDialog.setSelectListener(selectListener)
  filterCategoryDialog.setCategoryList(categoryList)
  filterCategoryDialog.show(childFragmentManager)
}
