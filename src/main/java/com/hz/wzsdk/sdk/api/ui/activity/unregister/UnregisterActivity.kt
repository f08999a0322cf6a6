/*
 * Shows the account-unregister screen. The confirm button calls UnregisterViewModel.unregister. A
 * success event from unregisterState shows a toast, refreshes the user info and closes the page.
 */
package com.hz.wzsdk.sdk.api.ui.activity.unregister

import android.widget.TextView
import androidx.activity.viewModels
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.architecture.extension.clickWithTrigger
import com.hz.wzsdk.architecture.extension.observe
import com.hz.wzsdk.implarchitecture.base.BaseActivity
import com.hz.wzsdk.implarchitecture.userinfo.refreshUserInfo
import com.hz.wzsdk.implarchitecture.widget.CustomToolBar
import com.hz.wzsdk.sdk.R

/**
 * 注销账号：说明注销后果，确认后注销，成功后刷新用户信息并关闭。
 */
class UnregisterActivity : BaseActivity<UnregisterViewModel>() {

    override val layoutId = R.layout.activity_unregister

    override val model: UnregisterViewModel by viewModels()

    override fun initListener() {
        // The back button only finishes the page, without unregistering.
        findViewById<CustomToolBar>(R.id.tool_bar).setOnBackClickListener { finish() }
        findViewById<TextView>(R.id.btnConfirmUnregister).clickWithTrigger { model.unregister() }
    }

    override fun initObserve() {
        // Only a successful unregister posts to unregisterState, so a failure never shows the
        // success toast or closes the page.
        observe(model.unregisterState) {
            ToastUtils.toast("注销成功")
            refreshUserInfo()
            finish()
        }
    }
}
