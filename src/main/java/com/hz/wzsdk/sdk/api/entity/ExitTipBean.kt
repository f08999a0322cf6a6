/*
 * Field-less payload type that ExitApi.fetchExitTip returns inside its outcome.
 */
package com.hz.wzsdk.sdk.api.entity

class ExitTipBean
