/*
 * Shows the update notes passed under KEY_CONTENT and returns RESULT_OK from the update button.
 * checkVersion supplies the notes and opens the download link on that result.
 */
package com.hz.wzsdk.sdk.api.module.splash.invalid.update

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.hz.wzsdk.sdk.databinding.ActivityProductUpdateBinding

/**
 * 产品更新页：显示更新说明，点“立即更新”以 RESULT_OK 返回；返回键以 RESULT_CANCELED 返回。
 */
class ProductUpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityProductUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra yields null, which leaves the notes blank.
        binding.tvContent.text = intent.getStringExtra(KEY_CONTENT)
        binding.tvUpdate.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    companion object {
        /** 更新说明文案 */
        const val KEY_CONTENT = "content"
    }
}
