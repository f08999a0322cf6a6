/*
 * Sends a collection of ad error records as one encrypted batch to the ad error endpoint.
 */
package errorreport;

import app.ad.model.AdErrorInfo;
import request.BatchRequest;

import java.util.Collection;

/**
 * 广告错误的批量上报。
 */
public class BatchErrorRequest extends BatchRequest {

    public BatchErrorRequest(Collection<AdErrorInfo> items) {
        super(items, "/app/api/wz/app/stat/adError");
    }
}
