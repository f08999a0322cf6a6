/*
 * A batch of ad resource records sent encrypted to the ad resource endpoint.
 */
package request;

import app.ad.model.AdResourceInfo;

import java.util.Collection;

/**
 * 广告素材数据的批量上报。
 */
public class AdResourceRequest extends BatchRequest {

    public AdResourceRequest(Collection<AdResourceInfo> items) {
        super(items, "/app/api/wz/app/stat/adResource");
    }
}
