package com.hzapp.risk.sdk.entity

/**
 * Stand-in for the risk SDK's risk item (com.hzapp.risk.sdk, not served): the app only passes it on,
 * reading no member of it.
 */
class RiskItemBean
