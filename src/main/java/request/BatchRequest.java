/*
 * Subclasses only fix the item type and the path. getParams reads appKey, so it encrypts with the
 * intended key only when send calls it after storing that key.
 */
package request;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;

import json.AdBizInfoJson;

/**
 * 一批统计数据的上报：数据列表（list）连同公共参数以 appKey 加密后放入 data。
 */
public abstract class BatchRequest extends BaseRequest {

    public final Collection<?> items;

    private final String path;

    protected BatchRequest(Collection<?> items, String path) {
        this.items = items;
        this.path = path;
    }

    @Override
    public String getRequestPath() {
        return path;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getBaseParams();
        Map<String, Object> data = getCommonParams();
        // The items are serialised through AdBizInfoJson, so only JField fields appear. The JSON
        // is then parsed back so that org.json nests an array rather than a quoted string.
        data.put("list", new JSONArray(AdBizInfoJson.toJson(items)));
        params.put("data", encrypt(new JSONObject(data).toString(), appKey));
        return params;
    }
}
