/*
 * Reports one ad error as a single-element batch to the same endpoint that batch error reports
 * use.
 */
package errorreport;

import app.ad.model.AdErrorInfo;
import request.BatchRequest;

import java.util.Collections;
import java.util.Map;

/**
 * 单条广告错误的即时上报，带上错误的 extraFlag。
 */
public class SingleErrorRequest extends BatchRequest {

    public final int extraFlag;

    public SingleErrorRequest(int extraFlag, AdErrorInfo errorInfo) {
        super(Collections.singletonList(errorInfo), "/app/api/wz/app/stat/adError");
        this.extraFlag = extraFlag;
    }

    @Override
    public Map<String, Object> getCommonParams() {
        Map<String, Object> params = super.getCommonParams();
        // The flag is added to the common params, and BatchRequest encrypts those, so extraFlag
        // travels inside the encrypted data rather than as plain text.
        params.put("extraFlag", extraFlag);
        return params;
    }
}
