package adbase;

/**
 * 广告统计数据（Room 实体与上报 JSON）的共同父类。
 */
public abstract class AdBizInfoBase {
}
