/*
 * Marks a field for report JSON under the given key; runtime retention lets reflection read it.
 */
package com.hz.sdk.core.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段在上报 JSON 中的名字；没有该注解的字段不进入 JSON（见 json.AdBizInfoJson）。
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JField {

    String name();
}
