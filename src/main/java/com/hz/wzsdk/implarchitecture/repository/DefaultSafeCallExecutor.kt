package com.hz.wzsdk.implarchitecture.repository

import com.hz.wzsdk.implarchitecture.base.ApiServiceBase

/**
 * Concrete executor with no state of its own: executeSafely comes from ApiServiceBase.
 */
class DefaultSafeCallExecutor : ApiServiceBase
