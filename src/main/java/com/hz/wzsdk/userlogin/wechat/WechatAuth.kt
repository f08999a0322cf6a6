/*
 * Links a WeChat authorization request to its reply. verifyWechat stores a callback in pending,
 * and WeChat then opens WechatEntryActivity. That activity passes the response to onResp, where
 * the callback runs once and is cleared. Responses of another type or state are dropped, and
 * nothing happens when no callback is pending.
 */
package com.hz.wzsdk.userlogin.wechat

import android.app.Activity
import android.os.Bundle
import com.hz.wzsdk.implarchitecture.config.HostConstant
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 等待中的微信授权：微信把结果交给 [WechatEntryActivity]，再回到发起授权的 verifyWechat。
 */
internal object WechatAuth {

    const val STATE = "wz_wechat_login"

    var pending: ((SendAuth.Resp) -> Unit)? = null

    fun onResp(resp: BaseResp) {
        if (resp !is SendAuth.Resp || resp.state != STATE) return
        val callback = pending ?: return
        // Cleared before invoking, so a repeated delivery cannot run the same callback twice.
        pending = null
        callback(resp)
    }
}

/**
 * 微信回调页（清单中以 <包名>.wxapi.WXEntryActivity 的别名注册）：交出授权结果后关闭。
 */
class WechatEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXAPIFactory.createWXAPI(this, HostConstant.wxAppId, false).handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) = WechatAuth.onResp(resp)
}
