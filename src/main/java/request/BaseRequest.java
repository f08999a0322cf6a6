/*
 * Subclasses supply a path and a parameter map. send stores the appKey first, because getParams
 * may encrypt with it, then adds the key in plain form. It posts the map as JSON through the
 * shared OkHttp client and blocks until the reply arrives.
 */
package request;

import com.hz.lib.xutil.security.AesUtils;
import com.hz.wzsdk.implarchitecture.config.AppConfig;
import com.hz.wzsdk.implarchitecture.config.UserConfig;
import com.hz.wzsdk.implarchitecture.net.HttpManager;
import com.hz.wzsdk.implarchitecture.net.params.ParamsWrapper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import callback.AdBizResponseCallback;
import config.AdBizConfig;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 统计请求：以 JSON POST 到上报地址下的 getRequestPath()，在调用线程上同步执行。服务端确认后回调
 * onSuccess；网络失败、HTTP 错误或服务端拒绝时抛出异常，调用方据此重试，数据留待下次上报。
 */
public abstract class BaseRequest {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /** 本次发送所用的 appKey（send 时设定），批量数据以它加密。 */
    protected String appKey = "";

    public abstract String getRequestPath();

    public abstract Map<String, Object> getParams() throws Throwable;

    public void send(String appKey, AdBizResponseCallback callback) throws Throwable {
        // This must be set before getParams runs, because BatchRequest encrypts its data with this
        // key.
        this.appKey = appKey;
        Map<String, Object> params = getParams();
        // This overwrites any appKey the subclass put, so the body carries the key used for this
        // send.
        params.put("appKey", appKey);
        // resolve treats the path as relative to the upload URL. A path starting with a slash
        // replaces the base URL's whole path and keeps only the scheme, host and port.
        Request request = new Request.Builder()
                .url(HttpUrl.get(AdBizConfig.getUploadUrl()).resolve(getRequestPath()))
                .post(RequestBody.create(new JSONObject(params).toString(), JSON))
                .build();
        // try-with-resources closes the response and releases the connection, even when the check
        // below throws.
        try (Response response = HttpManager.INSTANCE.httpClient().newCall(request).execute()) {
            String body = response.body() == null ? "" : response.body().string();
            // A 2xx reply still fails unless its body is JSON with error set to false. A missing
            // error field counts as a failure, and a body that is not JSON makes the JSONObject
            // constructor throw.
            if (!response.isSuccessful() || new JSONObject(body).optBoolean("error", true)) {
                throw new IOException("stat request " + getRequestPath() + " failed: " + response.code() + " " + body);
            }
            callback.onSuccess(body);
        }
    }

    /** 明文发送的参数：时间戳与随机串。 */
    public Map<String, Object> getBaseParams() {
        // Copied into a new HashMap so that send and subclasses can add entries to it.
        return new HashMap<>(ParamsWrapper.INSTANCE.buildParams());
    }

    /** 随数据一起加密的公共参数：应用、渠道、设备与用户。 */
    public Map<String, Object> getCommonParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("appId", AppConfig.INSTANCE.getAppId());
        params.put("channelId", AppConfig.INSTANCE.getChannelId());
        params.put("versionCode", AppConfig.INSTANCE.getAppVersionCode());
        params.put("deviceId", AppConfig.INSTANCE.getDeviceId());
        params.put("memberId", UserConfig.INSTANCE.getMemberId());
        return params;
    }

    public static String encrypt(String data, String key) {
        return AesUtils.encrypt(data, key);
    }
}
