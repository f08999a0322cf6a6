package adlistener;

/**
 * 统计封装的点击入口：插屏、横幅、激励视频用 onAdClick，全屏视频用 onVideoClick；参数为 true 时是同一次展示的重复点击。
 */
public interface AdEventListener {

    default void onAdClick(boolean repeat) {}

    default void onVideoClick(boolean repeat) {}
}
