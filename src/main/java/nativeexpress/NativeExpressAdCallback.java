package nativeexpress;

/**
 * 信息流统计的点击入口；参数为 true 时是同一次展示的重复点击。
 */
public interface NativeExpressAdCallback {

    void onClick(boolean repeat);
}
