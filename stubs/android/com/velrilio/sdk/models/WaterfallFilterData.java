/*
 * Stand-in for the WindMill SDK's waterfall filter input (com.velrilio.sdk.models.WaterfallFilterData): one ad source
 * of a placement's waterfall, as a filter sees it.
 */
package com.velrilio.sdk.models;

public class WaterfallFilterData {

    private final String placementId;
    private final String channelId;
    private final String adnPlacementId;
    private final String bidType;
    private final String price;

    public WaterfallFilterData(String placementId, String channelId, String adnPlacementId, String bidType, String price) {
        this.placementId = placementId;
        this.channelId = channelId;
        this.adnPlacementId = adnPlacementId;
        this.bidType = bidType;
        this.price = price;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAdnPlacementId() {
        return adnPlacementId;
    }

    public String getBidType() {
        return bidType;
    }

    public String getPrice() {
        return price;
    }
}
