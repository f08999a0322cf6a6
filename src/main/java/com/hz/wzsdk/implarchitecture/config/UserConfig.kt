/*
 * Stores the user's mobile, nickname, avatar, dev id and member id under separate SPUtils keys. A
 * getter returns whatever SPUtils.getString gives for a key that was never written. Nickname and
 * avatar have setters only.
 */
package com.hz.wzsdk.implarchitecture.config

import com.hz.wzsdk.implarchitecture.sp.SPUtils

/**
 * 当前用户的身份信息，保存在本地，服务端返回用户信息后更新。
 */
object UserConfig {

    fun getMobile(): String = SPUtils.getString("sp_user_mobile")

    fun setMobile(mobile: String) = SPUtils.put("sp_user_mobile" to mobile)

    fun setNickname(nickname: String) = SPUtils.put("sp_user_nickname" to nickname)

    fun setAvatar(avatar: String) = SPUtils.put("sp_user_avatar" to avatar)

    fun getDevId(): String = SPUtils.getString("sp_user_dev_id")

    fun setDevId(devId: String) = SPUtils.put("sp_user_dev_id" to devId)

    fun getMemberId(): String = SPUtils.getString("sp_user_member_id")

    fun setMemberId(memberId: String) = SPUtils.put("sp_user_member_id" to memberId)
}
