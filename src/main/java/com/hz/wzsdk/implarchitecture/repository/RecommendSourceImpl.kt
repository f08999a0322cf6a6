package com.hz.wzsdk.implarchitecture.repository

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase

/**
 * No state of its own: executeSafely comes from ApiServiceBase.
 */
class RecommendSourceImpl : ApiServiceBase
