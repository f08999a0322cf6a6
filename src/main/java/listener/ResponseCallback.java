/*
 * Callers get the server's raw body on success or an error message string on failure.
 */
package listener;

/**
 * 上报结果回调：服务端回执后 onSuccess，请求失败时 onFail。
 */
public interface ResponseCallback {

    void onSuccess(String response);

    void onFail(String error);
}
