package com.hz.wzsdk.ad

import com.hz.wzsdk.implarchitecture.entity.ad.WZAdError
import com.hz.wzsdk.implarchitecture.entity.ad.WzAdInfo

/**
 * 激励视频、插屏回调里的广告结果。
 */
class AdResult private constructor() {

    /** 加载或展示失败的原因 */
    class AdErrorInfo(val error: WZAdError?)

    /** 展示出来的广告的信息 */
    class AdShownInfo(val info: WzAdInfo?)
}
