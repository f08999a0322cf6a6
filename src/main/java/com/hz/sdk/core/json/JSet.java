package com.hz.sdk.core.json;

import java.util.LinkedHashSet;

/**
 * 上报用的集合，按加入顺序序列化为 JSON 数组。
 */
public class JSet<T> extends LinkedHashSet<T> {
}
