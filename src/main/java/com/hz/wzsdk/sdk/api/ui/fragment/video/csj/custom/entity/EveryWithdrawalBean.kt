/*
 * Declares an empty class with no properties or behaviour.
 */
package com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.entity

class EveryWithdrawalBean
