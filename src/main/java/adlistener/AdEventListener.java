package adlistener;

/**
 * 统计封装的点击入口：插屏、横幅、激励视频以失去焦点计点击，全屏视频以视频点击计；参数为 true 时是同一次展示的重复点击。
 */
public interface AdEventListener {

    default void onFocusChanged(boolean hasFocus) {}

    default void onVideoClick(boolean autoClick) {}
}
