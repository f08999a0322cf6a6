/*
 * Runs one-tap phone number login through UMVerifyHelper and falls back to SMS login in
 * PhoneLoginActivity when needed. onCreate sets up the helper, the auth-page UI and two observers,
 * so it must run before fastLogin, which reads the lateinit helper. fastLogin opens the auth page
 * and returns a LiveData that waits on a channel. The ViewModel's verifyState decides what happens
 * next: a TokenState is passed straight into the channel, while Success or BackPressed closes the
 * auth page and opens SMS login, whose result is then sent to the channel instead. Dialog codes
 * posted by the ViewModel are shown as child dialogs.
 */
package com.hz.wzsdk.userlogin.mobile

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import com.hz.lib.xutil.display.DensityUtils
import com.hz.wzsdk.architecture.extension.showToast
import com.hz.wzsdk.implarchitecture.config.SdkConfig
import com.hz.wzsdk.implarchitecture.router.RouterPages
import com.hz.wzsdk.implarchitecture.util.ActivityHelper
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hz.wzsdk.implarchitecture.util.ActivityResult
import com.hz.wzsdk.userlogin.LoginResult
import com.hz.wzsdk.userlogin.PhoneLoginActivity
import com.hz.wzsdk.userlogin.R
import com.hz.wzsdk.userlogin.dialog.AccountDialogEnum
import web.ConfigProvider
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.view.UMAuthRegisterViewConfig
import com.umeng.umverify.view.UMAuthRegisterXmlConfig
import com.umeng.umverify.view.UMAuthUIConfig
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.json.JSONObject

class MobileVerifyFragment : Fragment() {

    private lateinit var mUMVerifyHelper: UMVerifyHelper
    internal val model: MobileVerifyViewModel by viewModels()

    /**
     * Channel() with no capacity is a rendezvous channel, so each send in callBack suspends until
     * a fastLogin LiveData receives it.
     */
    private val channel: Channel<LoginResult> by lazy { Channel<LoginResult>() }
    private val activityLauncher = ActivityHelper(this)
    private val tokenListener by lazy { TokenListener(this) }
    /**
     * Set on every fastLogin call and later passed to PhoneLoginActivity as KEY_BACK.
     */
    private var backFlag = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The same TokenListener instance is given to getInstance and to setAuthListener.
        mUMVerifyHelper = UMVerifyHelper.getInstance(requireContext(), tokenListener)
        mUMVerifyHelper.setLoggerEnable(false)
        mUMVerifyHelper.setAuthSDKInfo(SdkConfig.authSdkInfo())
        mUMVerifyHelper.setAuthListener(tokenListener)

        initCustomVerifyUI()

        model.verifyState.observe(this) {
            // Success is handled like BackPressed, so in both cases the final result comes from
            // SMS login and not from this branch.
            if (it is LoginResult.Success || it == LoginResult.BackPressed) {
                mUMVerifyHelper.quitLoginPage()
                goSmsLogin()
            } else if (it is LoginResult.TokenState) {
                mUMVerifyHelper.quitLoginPage()
                callBack(it)
            }
        }

        // 对弹框进行统一处理，调用方使用LiveData进行监听即可
        model.dialogCode.observe(this){
            // Each dialog gets a DialogCloseListener that holds this fragment.
            val fragment = AccountDialogEnum.create(it)
            fragment.setCloseListener(DialogCloseListener(this))
            fragment.show(childFragmentManager)
        }

    }

    /**
     * getLoginToken is called with a timeout argument of 3000. The returned LiveData emits exactly
     * one value, and only once callBack has sent a result, so an observer sees nothing until the
     * auth page or SMS login finishes.
     */
    fun fastLogin(backFlag:Boolean): LiveData<LoginResult> {
        this.backFlag = backFlag
        // 拉起授权页
        mUMVerifyHelper.getLoginToken(requireContext(), 3000)
        return liveData { emit(channel.receive()) }
    }

    private fun callBack(state: LoginResult){
        // Sending inside lifecycleScope keeps the caller from blocking on the rendezvous channel.
        // If the fragment is destroyed before a receiver arrives, the pending send is cancelled
        // and the result is lost.
        lifecycleScope.launch {
            channel.send(state)
        }
    }

    internal fun goSmsLogin() {
        val intent = Intent(requireContext(),PhoneLoginActivity::class.java)
        intent.putExtra(PhoneLoginActivity.KEY_BACK,backFlag)
        // Only ActivityResult.Success is turned into a token; any other result becomes
        // BackPressed. A missing KEY_TOKEN falls back to SdkConfig.defaultToken(), and the !!
        // throws if that also returns null.
        activityLauncher.launch(intent){
            val result = if (it is ActivityResult.Success) {
               LoginResult.TokenState((it.data.getString(PhoneLoginActivity.KEY_TOKEN)?: SdkConfig.defaultToken())!!)
            } else {
                LoginResult.BackPressed
            }
            callBack(result)
        }
    }

    /** 自定义授权页面方法 */
    private fun initCustomVerifyUI() {
        //在调用授权页之前设置监听器，用来接收授权页发出的事件的回调
        mUMVerifyHelper.setUIClickListener { code, _, data ->
            try {
                // If data cannot be parsed, this throws before the when runs, so the event is
                // ignored by the empty catch.
                val jsonObj = JSONObject(data)
                when (code) {
                    // A null or empty code is ignored on purpose.
                    null,"" -> {}
                    //情况1：点击授权页默认样式的返回按钮
                    "700000" -> {
                        DebugLogger.log("点击了授权页默认返回按钮")
                        // Sets the same state the observer in onCreate maps to SMS login.
                        model.setVerifyState(LoginResult.BackPressed)
                    }

                    //情况2：点击授权页默认样式的切换其他登录方式
                    "700001" -> {
                        DebugLogger.log("点击了授权页默认切换其他登录方式")
                    }

                    //情况3：点击一键登录按钮
                    "700002" -> {
                        // 情况3.1：未勾选协议栏
                        if (!jsonObj.getBoolean("isChecked")) {
                            showToast("请阅读并同意协议后再登录")
                        }
                    }

                    //情况4：checkbox状态发生变化。
                    "700003" -> {
                        DebugLogger.log("checkbox状态变为${jsonObj.getBoolean("isChecked")}")
                    }

                    //情况5：点击协议富文本文字。
                    "700004" -> {
                        DebugLogger.log("点击协议，name: ${jsonObj.getString("name")}, url: ${jsonObj.getString("url")}")
                    }
                }
            } catch (e: Throwable) {
            }
        }
        // Clears any XML and view configs registered earlier on this helper before new ones are
        // added below.
        mUMVerifyHelper.removeAuthRegisterXmlConfig()
        mUMVerifyHelper.removeAuthRegisterViewConfig()
        //一些初始化配置
        mUMVerifyHelper.closeAuthPageReturnBack(true)
        //授权页ui相关设置
        val switchMarginTop = 350
        mUMVerifyHelper.addAuthRegistViewConfig(
            "switch_msg", UMAuthRegisterViewConfig.Builder()
                .setView(initSwitchView(switchMarginTop))
                .setRootViewId(0)
                .setCustomInterface {
                    // Clicking the custom switch text is treated like a back press, so the
                    // observer opens SMS login.
                    model.setVerifyState(LoginResult.BackPressed)
                }.build())
        mUMVerifyHelper.addAuthRegisterXmlConfig(
            UMAuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.view_verify_toolbar, ToolbarLayoutListener())
                .build()
        )
        var orientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        // Only on API level 26 exactly is SCREEN_ORIENTATION_BEHIND used instead of sensor
        // portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            orientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND
        }
        val uiConfigBuilder = UMAuthUIConfig.Builder()
        uiConfigBuilder.setAppPrivacyOne("《用户服务协议》", ConfigProvider.getUrl(RouterPages.UserAgreementRoute))
        uiConfigBuilder.setAppPrivacyTwo("隐私保护协议", ConfigProvider.getUrl(RouterPages.PrivacyPolicyRoute))
        val statusBarColor = ContextCompat.getColor(requireContext(), R.color.Color_FFFFFF)
        val customLayoutBuilder = uiConfigBuilder.setCheckboxHidden(false)// 设置隐私条款文字的颜色（协议除外）
            .setAppPrivacyColor(
                -0x777778,
                ContextCompat.getColor(requireContext(), R.color.Color_FF4806))
            .setSwitchAccHidden(true) //隐藏一键登录授权页面的切换账号按钮
            .setLogBtnToastHidden(true) // 隐藏登录按钮的toast提示
            .setStatusBarColor(statusBarColor) // 设置状态栏颜色
            .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_FULLSCREEN) //设置状态栏是否沉浸
            .setNavHidden(true) // 去掉navigation bar
            .setLightColor(true)//用于设置虚拟按键是否使用白色
            .setWebNavTextSize(20).setAuthPageActIn("null", "null") // 设置授权页的页面进出动画
            .setAuthPageActOut("null", "null")
            .setVendorPrivacyPrefix("《") // 设置授权应用隐私协议的前后缀
            .setVendorPrivacySuffix("》")
            .setLogoImgPath("ic_launcher") // 设置登录界面的图片
            .setLogoWidth(95)
            .setLogoHeight(95)
            .setLogBtnBackgroundPath("shape_common_button_r20_bg3")  // 设置登录按钮的样式
            .setScreenOrientation(orientation) // 设置屏幕显示方向
        // Offsets stack from top to bottom: logo 84, slogan 190, number field 230, login button
        // 290 with height 42, privacy text 55 from the bottom. The custom switch text sits lower,
        // at switchMarginTop 350 dp.
        customLayoutBuilder.setLogoOffsetY(84)
                .setSloganOffsetY(190)
                .setNumFieldOffsetY(230)
                .setLogBtnOffsetY(290)
                .setSwitchOffsetY(330)
                .setPrivacyOffsetY_B(55)
            .setLogBtnTextSize(18)//登录按钮文字大小
            .setLogBtnHeight(42) // 登录按钮高度
            .setLogBtnWidth(328)
        // create() is called only after every setter, so the helper receives the finished UI
        // config.
        mUMVerifyHelper.setAuthUIConfig(customLayoutBuilder.create())
    }

    /**
     * Builds the custom switch text as a TextView 50 dp tall, centred horizontally in a
     * RelativeLayout. The top margin is converted from dp, so 350 becomes dip2px(350f) pixels.
     */
    private fun initSwitchView(marginTop: Int): View {
        return TextView(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(50F)).apply {
                setMargins(0, DensityUtils.dip2px(marginTop.toFloat()), 0, 0)
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            text = "切换其他方式登录"
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13F)
        }
    }
}
