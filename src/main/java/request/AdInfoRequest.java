/*
 * A batch of ad info report beans sent encrypted to the ad info endpoint.
 */
package request;

import app.ad.model.AdInfoReportBean;

import java.util.Collection;

/**
 * 广告信息的批量上报。
 */
public class AdInfoRequest extends BatchRequest {

    public AdInfoRequest(Collection<AdInfoReportBean> items) {
        super(items, "/app/api/wz/app/stat/adInfo");
    }
}
