/*
 * Combining millisecond time with a random UUID keeps two tags distinct even when both are made in
 * the same millisecond.
 */
package logging;

import java.util.UUID;

/**
 * 时长事件的标记：每次开始生成一个新的 tag，开始与结束记录凭它配对。
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    public static String getTag() {
        return System.currentTimeMillis() + "-" + UUID.randomUUID();
    }
}
