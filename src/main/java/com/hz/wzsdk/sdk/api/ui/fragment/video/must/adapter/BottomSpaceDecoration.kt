package com.hz.wzsdk.sdk.api.ui.fragment.video.must.adapter

import com.hz.wzsdk.sdk.api.ui.fragment.video.csj.custom.adapter.SpaceDecoration

/** 列表条目间距：即 [SpaceDecoration] */
typealias BottomSpaceDecoration = SpaceDecoration
