package patch;

/**
 * 贴片统计的点击入口；参数为 true 时是同一次展示的重复点击。
 */
public interface PatchAdCallback {

    void onClick(boolean repeat);
}
