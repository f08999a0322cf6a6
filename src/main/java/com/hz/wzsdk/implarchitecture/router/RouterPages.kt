/*
 * Route path constants for H5 pages; each is relative, with no leading slash, and starts with h5/.
 */
package com.hz.wzsdk.implarchitecture.router

/**
 * H5 页面路由：相对当前服务端域名的路径。
 */
object RouterPages {
    const val UserAgreementRoute = "h5/userAgreement"
    const val PrivacyPolicyRoute = "h5/privacyPolicy"
    const val UserInfoListRoute = "h5/userInfoList"
    const val ThirdInfoRoute = "h5/thirdInfoList"
    const val School = "h5/school"
}
