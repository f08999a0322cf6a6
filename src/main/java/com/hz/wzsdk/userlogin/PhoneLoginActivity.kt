/*
 * Runs SMS-code login on one screen. The send button requests a code and then shows a countdown.
 * The login button verifies the phone and code, and returns the token to the caller as the
 * activity result. Both buttons read their inputs fresh through the phone and code getters, and
 * both show a failure as a toast with the exception message. Requests run in lifecycleScope, so
 * they are cancelled if the activity is destroyed.
 */
package com.hz.wzsdk.userlogin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.hz.lib.xutil.tip.ToastUtils
import com.hz.wzsdk.architecture.extension.startCountdown
import com.hz.wzsdk.implarchitecture.widget.CustomToolBar
import kotlinx.coroutines.launch
import network.ApiResult

/**
 * 短信验证码登录：发送验证码（180 秒内不可重发），校验通过后以 RESULT_OK 返回，extra "login_token" 为手机号凭证。
 * extra "key_back" 为 true 时显示返回键。
 */
class PhoneLoginActivity : AppCompatActivity() {

    private val repository = LoginRepositoryImpl()

    /**
     * Read on each access, not cached, so the check and the request that follows it both use the
     * text as it was at click time.
     */
    private val phone get() = findViewById<EditText>(R.id.et_phone).text.toString()

    private val code get() = findViewById<EditText>(R.id.et_code).text.toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login)
        val toolBar = findViewById<CustomToolBar>(R.id.tool_bar)
        toolBar.findViewById<View>(R.id.widget_tool_bar_back).isVisible = intent.getBooleanExtra(KEY_BACK, false)
        toolBar.setOnBackClickListener { finish() }
        val sendCode = findViewById<TextView>(R.id.tv_send_code)
        sendCode.setOnClickListener {
            // Only the length is checked, not the characters: any 11-character input passes.
            if (phone.length != 11) {
                ToastUtils.toast("请输入手机号码")
                return@setOnClickListener
            }
            lifecycleScope.launch {
                when (val result = repository.sendSmsCode(phone)) {
                    is ApiResult.Outcome.Success -> lifecycleScope.startCountdown(180) { remaining ->
                        sendCode.isEnabled = remaining <= 0
                        // While remaining is above 0, the button stays disabled and shows the
                        // seconds left, such as 42s. At 0 it is enabled again with its original
                        // label, so a new code can be requested only after the countdown ends.
                        sendCode.text = if (remaining > 0) "${remaining}s" else "获取验证码"
                    }

                    is ApiResult.Outcome.Failure -> ToastUtils.toast(result.exception.message)
                }
            }
        }
        findViewById<TextView>(R.id.tv_login).setOnClickListener {
            if (phone.length != 11) {
                ToastUtils.toast("请输入手机号码")
                return@setOnClickListener
            }
            // Codes shorter than 6 characters are refused; longer ones are sent as typed.
            if (code.length < 6) {
                ToastUtils.toast("请输入验证码")
                return@setOnClickListener
            }
            lifecycleScope.launch {
                when (val result = repository.verifySmsCode(phone, code)) {
                    is ApiResult.Outcome.Success -> {
                        // A null token is still returned with RESULT_OK, so in that case the
                        // caller gets a null login_token extra.
                        setResult(RESULT_OK, Intent().putExtra(KEY_TOKEN, result.data.decryptData?.token))
                        finish()
                    }

                    is ApiResult.Outcome.Failure -> ToastUtils.toast(result.exception.message)
                }
            }
        }
    }

    companion object {
        const val KEY_BACK = "key_back"
        const val KEY_TOKEN = "login_token"
    }
}
