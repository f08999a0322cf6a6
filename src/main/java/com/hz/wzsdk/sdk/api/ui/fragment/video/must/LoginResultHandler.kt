/*
 * Reacts to a login result. Only a TokenState runs requireLogin, after which ReloadPageOnUserState
 * reloads the page data; other results are ignored.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import com.hz.wzsdk.implarchitecture.userinfo.requireLogin
import com.hz.wzsdk.userlogin.LoginResult

internal class LoginResultHandler(private val fragment: DjxMustFragment) : (LoginResult) -> Unit {

    override fun invoke(it: LoginResult) {
        if (it is LoginResult.TokenState) {
            fragment.requireLogin(ReloadPageOnUserState(fragment))
        }
    }

}
