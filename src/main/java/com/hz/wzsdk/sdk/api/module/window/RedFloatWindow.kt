/*
 * Shows the floating red-packet view on an activity when the server configuration lists the
 * requested position code. Both public entry points go to showRedFloatWindow. It fetches the
 * configuration in the activity's lifecycle scope, removes any earlier view found by tag, and then
 * adds a newly inflated one.
 */
package com.hz.wzsdk.sdk.api.module.window

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.hz.wzsdk.sdk.databinding.WindowRedFloatBinding
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * Marks the added view so that the next call can find it and remove it before adding its own.
 */
private const val RED_FLOAT_TAG = "red_float_window"

/**
 * 更新悬浮红包：重新取配置，配置含 [positionCode] 时显示（替换页面上已有的悬浮红包）。
 */
fun AppCompatActivity.showUpdateWindow(positionCode: Int) = showRedFloatWindow(positionCode)

/**
 * 显示悬浮红包：配置含 [positionCode] 时显示。
 */
fun AppCompatActivity.showSplashWindow(positionCode: Int) = showRedFloatWindow(positionCode)

/**
 * The window sits on the page's content view, at the right edge, vertically centred.
 */
private fun AppCompatActivity.showRedFloatWindow(positionCode: Int) {
    lifecycleScope.launch {
        val result = FloatWindowRepositoryImpl().fetchRedFloatWindow()
        // Any outcome other than Success, or a Success without decrypted data, gives a null
        // config.
        val config = (result as? ApiResult.Outcome.Success)?.data?.decryptData
        // A failed request, a missing configuration and a list without the code all stop here,
        // before the page is touched.
        if (config?.positionCodes?.contains(positionCode) != true) return@launch
        val content = findViewById<FrameLayout>(android.R.id.content)
        // Replacing instead of stacking keeps these calls from leaving two windows on one content
        // view.
        content.findViewWithTag<View>(RED_FLOAT_TAG)?.let { content.removeView(it) }
        val binding = WindowRedFloatBinding.inflate(layoutInflater)
        binding.tvRedTitle.text = config.title
        binding.root.tag = RED_FLOAT_TAG
        content.addView(
            binding.root,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END or Gravity.CENTER_VERTICAL
            )
        )
    }
}
