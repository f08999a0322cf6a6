package callback;

/**
 * 统计请求的回执：服务端确认收到时 onSuccess（参数为应答原文）。请求失败时 send 抛出异常，由调用方重试。
 */
public abstract class AdBizResponseCallback {

    public abstract void onSuccess(String response) throws Throwable;
}
