/*
 * Field-less payload type of the device-blacklist response in SplashApi.
 */
package com.hz.wzsdk.sdk.api.module.splash.invalid.entity

class BlackInfoData
