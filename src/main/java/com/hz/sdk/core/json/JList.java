package com.hz.sdk.core.json;

import java.util.ArrayList;

/**
 * 上报用的列表，序列化为 JSON 数组。
 */
public class JList<T> extends ArrayList<T> {
}
