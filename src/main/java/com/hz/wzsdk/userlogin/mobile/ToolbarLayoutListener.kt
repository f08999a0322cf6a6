/*
 * Wires the authorization page's back button, if present, to finish the activity that hosts the
 * view.
 */
package com.hz.wzsdk.userlogin.mobile

import android.app.Activity
import android.view.View
import com.hz.wzsdk.userlogin.R
import com.umeng.umverify.view.UMAbstractPnsViewDelegate

/**
 * 授权页顶部栏：返回键关闭授权页。
 */
class ToolbarLayoutListener : UMAbstractPnsViewDelegate() {

    override fun onViewCreated(view: View) {
        view.findViewById<View>(R.id.verify_toolbar_back)?.setOnClickListener { (view.context as? Activity)?.finish() }
    }
}
