package com.hz.wzsdk.implarchitecture.risk.entity

class WhiteInfoBean
