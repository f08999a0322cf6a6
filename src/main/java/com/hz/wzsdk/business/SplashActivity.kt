/*
 * Runs the launch flow: it checks the privacy agreement, routes each dialog result through
 * onPrivacyResult, and ends in enterHome, which initializes the SDK, opens MainActivity and closes
 * this screen.
 */
package com.hz.wzsdk.business

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.implarchitecture.sp.SPUtils
import com.hz.wzsdk.sdk.api.SdkInitializer
import com.hz.wzsdk.sdk.api.module.splash.permission.showSplashPermissionDialog
import com.hz.wzsdk.sdk.api.module.splash.privacy.PrivacyDialog
import com.hz.wzsdk.sdk.api.module.splash.privacy.PrivacyResult
import com.hz.wzsdk.sdk.api.module.splash.privacy.SimplePrivacyDialog
import com.hz.wzsdk.sdk.api.module.splash.privacy.checkPrivacyAndShow
import com.hz.wzsdk.sdk.api.ui.activity.preference.LikeCategoryActivity

/**
 * 启动页：隐私协议 → 首次同意后的权限说明 → 初始化 SDK → 首页（首次同意且未选过短剧分类时其上先是分类选择页）。不同意时再给一次选择：同意，或仅使用基本功能。
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // 之前没有做过选择，才是首次启动
        val firstRun = !SPUtils.getBoolean(PrivacyDialog.AGREE_PRIVACY_TAG) &&
            !SPUtils.getBoolean(SimplePrivacyDialog.AGREE_PRIVACY_TAG)
        // firstRun is read once, before any dialog appears, and passed through every callback, so
        // the result handlers see the state as it was at launch.
        checkPrivacyAndShow { onPrivacyResult(it, firstRun) }
    }

    private fun onPrivacyResult(result: PrivacyResult, firstRun: Boolean) {
        when (result) {
            // In the first branch firstRun is true, so enterHome(firstRun) also asks for the
            // category page; a later agreement skips both the permission dialog and that page.
            PrivacyResult.Agreed -> if (firstRun) showSplashPermissionDialog(this) { enterHome(firstRun) } else enterHome()
            PrivacyResult.Disagreed -> SimplePrivacyDialog().apply {
                // The second dialog's result re-enters this method, so a further Disagreed result
                // shows another one.
                setOnPrivacyCallBack { onPrivacyResult(it, firstRun) }
            }.show(supportFragmentManager)
            PrivacyResult.SimpleMode -> enterHome()
        }
    }

    /** [choosePreference]：首次同意后，还没选过喜好的短剧分类时，首页之上先打开分类选择页（提交后关闭，回到首页） */
    private fun enterHome(choosePreference: Boolean = false) {
        // The SDK is initialized before MainActivity starts, and LikeCategoryActivity is started
        // after it so that it sits above the home screen.
        SdkInitializer.init(application)
        startActivity(Intent(this, MainActivity::class.java))
        if (choosePreference && !SPUtils.getBoolean("has_choose_category")) startActivity(Intent(this, LikeCategoryActivity::class.java))
        finish()
    }
}
