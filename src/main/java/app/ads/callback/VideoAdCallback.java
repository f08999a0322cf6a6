package app.ads.callback;

/**
 * Draw 统计的点击入口；repeat 为 true 时是同一次展示的重复点击。
 */
public interface VideoAdCallback {

    void onAdClick(boolean repeat);
}
