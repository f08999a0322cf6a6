/*
 * A batch of AdBizInfo records sent encrypted to the ad business endpoint.
 */
package request;

import com.hz.ad.sdk.db.AdStatEntities.AdBizInfo;

import java.util.Collection;

/**
 * 广告埋点（各节点）的批量上报。
 */
public class AdBizRequest extends BatchRequest {

    public AdBizRequest(Collection<AdBizInfo> items) {
        super(items, "/app/api/wz/app/stat/adBiz");
    }
}
