/*
 * Builds a per-ad-source AdInfo from an SDK ATAdInfo. It starts from a place-only copy of the
 * adapter's AdInfo, so the adapter's own object is never changed.
 */
package ad.topon.draw;

import com.anythink.core.api.ATAdInfo;

import admodel.AdInfo;

/**
 * 广告源回调的信息：在适配器的广告位信息上，换成这个广告源的价格、平台、分层等，得到一份新的 AdInfo，
 * 适配器自己的 AdInfo 不变。
 */
public class AdInfoConverter {

    public static AdInfo convert(AdInfo adInfo, ATAdInfo source) {
        AdInfo info = adInfo.copyPlace();
        // A null source returns just the place copy, with eCPM, ids and request fields left empty.
        if (source == null) {
            return info;
        }
        info.setEcpm(String.valueOf(source.getEcpm()));
        info.setEncEcpmInfo(source.getEncEcpmInfo());
        info.setSecretId(source.getSecretId());
        info.setNetworkPlacementId(source.getNetworkPlacementId());
        info.setNetworkType(NetworkTypeMapper.toNetworkType(source.getNetworkFirmId()));
        info.setNetworkFirmId(source.getNetworkFirmId());
        info.setShowId(source.getShowId());
        info.setAdsourceId(source.getAdsourceId());
        info.setAdsourceIndex(source.getAdsourceIndex());
        info.setCustomRule(source.getCustomRule());
        // request_id is taken only when it is present as a String, and no expire time is ever set
        // here.
        if (source.getExtInfoMap() != null && source.getExtInfoMap().get("request_id") instanceof String) {
            info.setRequestId((String) source.getExtInfoMap().get("request_id"));
        }
        // The segment id is turned into text, for example 5 becomes "5".
        info.setSegmentId(source.getSegmentId() + "");
        info.setAbTestId(source.getABTestId());
        return info;
    }
}
