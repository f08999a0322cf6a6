/*
 * Builds a request for one statistics event. The key and value are added to the common parameters,
 * turned into JSON, encrypted, and sent as the single "data" entry beside the base parameters.
 */
package stat.event;

import request.BaseRequest;

import com.hz.wzsdk.implarchitecture.util.DebugLogger;

import java.util.Map;

import org.json.JSONObject;

public class StatEventRequest extends BaseRequest {

    public final int statKey;
    public final String statValue;

    public StatEventRequest(int action, String value) {
        this.statKey = action;
        statValue = value;
    }

    @Override
    public String getRequestPath() {
        return "/app/api/wz/app/act/stat";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> params = getBaseParams();
        Map<String, Object> dataMap = getCommonParams();
        // Written after the common map is fetched, so these replace any entries with the same
        // names.
        dataMap.put("statKey", statKey);
        dataMap.put("statVal", statValue);
        String dataJsonStr = new JSONObject(dataMap).toString();
        DebugLogger.info("[stat] event action, data: " + dataJsonStr);
        String dataEncryped = BaseRequest.encrypt(dataJsonStr, "YOUR_DATA_ENCRYPTION_KEY");
        params.put("data", dataEncryped);
        return params;
    }
}
