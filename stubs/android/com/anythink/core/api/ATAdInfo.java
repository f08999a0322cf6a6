/*
 * Stand-in for the TopOn/AnyThink SDK's information about one filled ad (com.anythink.core.api.ATAdInfo). The
 * stand-in's one ad source fills it in for each load (see StubNetwork): a fresh show id and request id, the
 * placement as the network placement, the mediation itself (firm 66) as the network, no price.
 */
package com.anythink.core.api;

import java.util.HashMap;
import java.util.Map;

public class ATAdInfo {

    String showId;
    double ecpm;
    String encEcpmInfo = "";
    int secretId;
    String networkPlacementId;
    int networkFirmId;
    String adsourceId;
    int adsourceIndex;
    String customRule = "";
    int segmentId;
    String abTestId = "";
    final Map<String, Object> extInfoMap = new HashMap<>();

    public String getShowId() {
        return showId;
    }

    public double getEcpm() {
        return ecpm;
    }

    public String getEncEcpmInfo() {
        return encEcpmInfo;
    }

    public int getSecretId() {
        return secretId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public int getAdsourceIndex() {
        return adsourceIndex;
    }

    public String getCustomRule() {
        return customRule;
    }

    public Map<String, Object> getExtInfoMap() {
        return extInfoMap;
    }

    public int getSegmentId() {
        return segmentId;
    }

    public String getABTestId() {
        return abTestId;
    }

    /** The network's name; the stand-in's one source is the mediation itself. */
    public String getAdNetworkType() {
        return "Network";
    }

    @Override
    public String toString() {
        return "ATAdInfo{showId=" + showId + ", placement=" + networkPlacementId + ", firm=" + networkFirmId + "}";
    }
}
