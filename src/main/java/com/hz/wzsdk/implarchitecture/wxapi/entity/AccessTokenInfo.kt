package com.hz.wzsdk.implarchitecture.wxapi.entity

class AccessTokenInfo
