/*
 * Stateless helpers for statistics code. One looks up the Chinese label for a numeric stage index,
 * and two return a fallback value, treating null and zero alike as missing.
 */
package app.stat.util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatUtils {
    @NotNull
    public static final String getStageName(int type) {
        // The index is zero-based and the label one-based: 0 gives 第一阶段 (first stage) and 19 gives
        // 第二十阶段 (twentieth stage). Negative values and anything from 20 up fall to the default
        // label, so the method never returns null, as @NotNull promises.
        switch(type) {
            case 0:
                return "第一阶段";
            case 1:
                return "第二阶段";
            case 2:
                return "第三阶段";
            case 3:
                return "第四阶段";
            case 4:
                return "第五阶段";
            case 5:
                return "第六阶段";
            case 6:
                return "第七阶段";
            case 7:
                return "第八阶段";
            case 8:
                return "第九阶段";
            case 9:
                return "第十阶段";
            case 10:
                return "第十一阶段";
            case 11:
                return "第十二阶段";
            case 12:
                return "第十三阶段";
            case 13:
                return "第十四阶段";
            case 14:
                return "第十五阶段";
            case 15:
                return "第十六阶段";
            case 16:
                return "第十七阶段";
            case 17:
                return "第十八阶段";
            case 18:
                return "第十九阶段";
            case 19:
                return "第二十阶段";
            default:
                return "无理阶段";
        }
    }

    /**
     * Both null and 0 fall back to defaultValue. For example, (0, 5) returns 5, (null, 5) returns
     * 5 and (3, 5) returns 3.
     */
    public static final int valueOrDefault(@Nullable Integer value, int defaultValue) {
        int result;
        if (value != null) {
            int it = value;
            result = it == 0 ? defaultValue : it;
        } else {
            result = defaultValue;
        }

        return result;
    }

    /**
     * Follows the same rule as valueOrDefault, for Long: (0L, 7L) returns 7, (null, 7L) returns 7
     * and (9L, 7L) returns 9.
     */
    public static final long longValueOrDefault(@Nullable Long value, long defaultValue) {
        long result;
        if (value != null) {
            long it = value;
            result = it == 0L ? defaultValue : it;
        } else {
            result = defaultValue;
        }

        return result;
    }
}
