/*
 * A batch of AdBizInfo records, the same type AdBizRequest sends, but posted to the platform fill
 * endpoint.
 */
package request;

import com.hz.ad.sdk.db.AdStatEntities.AdBizInfo;

import java.util.Collection;

/**
 * 广告平台填充数据的批量上报。
 */
public class AdPlatFillRequest extends BatchRequest {

    public AdPlatFillRequest(Collection<AdBizInfo> items) {
        super(items, "/app/api/wz/app/stat/adPlatFill");
    }
}
