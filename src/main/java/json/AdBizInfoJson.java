/*
 * One shared Gson instance serialises and parses statistics objects. It sees only fields annotated
 * with JField and uses each annotation's name as the JSON key.
 */
package json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.hz.sdk.core.json.JField;

/**
 * 统计数据与 JSON 互转：只取带 @JField 的字段，以其 name 为键。
 */
public final class AdBizInfoJson {

    /**
     * The naming lambda reads JField without a null check, so it relies on the exclusion strategy
     * having already dropped every field that lacks the annotation.
     */
    private static final Gson GSON = new GsonBuilder()
            .setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // A field without JField is left out of both output and parsing.
                    return f.getAnnotation(JField.class) == null;
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .setFieldNamingStrategy(f -> f.getAnnotation(JField.class).name())
            .create();

    private AdBizInfoJson() {
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
