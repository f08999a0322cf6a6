package request;

import app.ad.model.AdResourceInfo;

import java.util.Collection;

/**
 * 广告素材数据的批量上报。
 */
public class AdResourceRequest extends BatchRequest {

    public AdResourceRequest(Collection<AdResourceInfo> items) {
        super(items);
    }

    @Override
    public String getRequestPath() {
        return "/app/api/wz/app/stat/adResource";
    }
}
