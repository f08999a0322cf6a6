/*
 * trackShow takes an ad object and its ATAdInfo, builds one AdInfoReportBean and passes it to
 * AdInfoStatManager. The ad object's runtime class picks the ad type, and only a NativeAd supplies
 * the title, description, action text, icon and interaction type.
 */
package tracking;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.IATThirdPartyMaterial;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.nativead.api.NativeAd;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.hz.ad.sdk.type.HZAdType;

import ad.topon.draw.NetworkTypeMapper;
import app.ad.model.AdInfoReportBean;
import com.hz.ad.sdk.stat.AdInfoStatManager;

/**
 * 广告曝光记录：每次展示把广告的类型、平台、广告位、价格（原生广告另有素材）记成一条广告信息，交给
 * AdInfoStatManager 上报。
 */
public class AdEventTracker {

    public static void trackShow(Object ad, ATAdInfo atAdInfo) {
        // Without an ATAdInfo nothing is recorded. A null ad object still proceeds and is typed as
        // FEED.
        if (atAdInfo == null) {
            return;
        }
        AdInfoReportBean bean = new AdInfoReportBean();
        bean.setAdType(adType(ad).indexOf());
        bean.setAdp(atAdInfo.getNetworkPlacementId());
        // The firm id is stored twice: once mapped to a provider name and once as the raw network
        // id.
        bean.setAdProviderKey(NetworkTypeMapper.toNetworkType(atAdInfo.getNetworkFirmId()).getName());
        bean.setTakuNetworkId(atAdInfo.getNetworkFirmId());
        bean.setEcpm(String.valueOf(atAdInfo.getEcpm()));
        // Material is optional; when a native ad has none, the text and icon fields stay unset on
        // the bean.
        if (ad instanceof NativeAd && ((NativeAd) ad).getAdMaterial() != null) {
            IATThirdPartyMaterial material = ((NativeAd) ad).getAdMaterial();
            bean.setTitle(material.getTitle());
            bean.setDesc(material.getDescriptionText());
            bean.setActionText(material.getCallToActionText());
            bean.setAppIcon(material.getIconImageUrl());
            bean.setInteractionType(material.getNativeAdInteractionType());
        }
        AdInfoStatManager.getInstance().addAdInfo(bean);
    }

    private static HZAdType adType(Object ad) {
        if (ad instanceof ATSplashAd) return HZAdType.SPLASH;
        if (ad instanceof ATBannerView) return HZAdType.BANNER;
        if (ad instanceof ATRewardVideoAd) return HZAdType.REWARD_VIDEO;
        if (ad instanceof ATInterstitial) return HZAdType.INTERSTITIAL;
        // Any object not matched above, including a NativeAd or null, falls back to FEED.
        return HZAdType.FEED;
    }
}
