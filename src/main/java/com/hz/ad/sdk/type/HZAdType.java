package com.hz.ad.sdk.type;

/**
 * 广告类型。index 与各类型广告点击时上报的行为值一致（激励 2、全屏 3、开屏 4、横幅 5、插屏 6、信息流 11），
 * Draw 与贴片在信息流之后编号。
 */
public enum HZAdType {
    REWARD_VIDEO(2), FULL_VIDEO(3), SPLASH(4), BANNER(5), INTERSTITIAL(6), FEED(11), DRAW(12), PATCH(13);

    private final int index;

    HZAdType(int index) {
        this.index = index;
    }

    public int indexOf() {
        return index;
    }
}
