/*
 * Callback that reloads the fragment's page data on any user-info state, successful or not.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.must

import com.hz.wzsdk.implarchitecture.userinfo.UserInfoState

internal class ReloadPageOnUserState(private val fragment: DjxMustFragment) : (UserInfoState) ->Unit {

    override fun invoke(it: UserInfoState) {
        fragment.requestPageData()
    }

}
