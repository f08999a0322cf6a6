/*
 * Holds the current user's mobile, gold, wxBind flag, avatar and name in memory as @Volatile
 * fields behind read-only properties. Each setter replaces one value, so a write from one thread
 * is visible to readers on others. Nothing here persists or fetches the values.
 */
package com.hz.wzsdk.implarchitecture.userinfo

/**
 * 当前用户信息（内存），每次拉取用户信息后更新。
 */
object UserInfoStore {

    @Volatile private var mobileValue = ""
    @Volatile private var goldValue = 0
    @Volatile private var wxBindValue = 0
    @Volatile private var avatarValue = ""
    @Volatile private var userNameValue = ""

    val mobile: String get() = mobileValue
    val gold: Int get() = goldValue
    val wxBind: Int get() = wxBindValue
    val avatar: String get() = avatarValue
    val userName: String get() = userNameValue

    fun setMobile(mobile: String) { mobileValue = mobile }
    fun setGold(gold: Int) { goldValue = gold }
    fun setWxBind(wxBind: Int) { wxBindValue = wxBind }

    /** 微信验证状态：1 已绑定微信 */
    fun wechatVerifyStatus(): Int = wxBind
    fun setAvatar(avatar: String) { avatarValue = avatar }
    fun setUserName(userName: String) { userNameValue = userName }
}
