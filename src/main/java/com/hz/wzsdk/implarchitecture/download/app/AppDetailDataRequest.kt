/*
 * Calling an instance fetches the stored app id's detail from the model's network source.
 */
package com.hz.wzsdk.implarchitecture.download.app

internal class AppDetailDataRequest(
    private val model: AppDetailViewModel,
    private val appId: String
) {
    suspend operator fun invoke() = model.netSource.fetchAppDetail(appId)
}
