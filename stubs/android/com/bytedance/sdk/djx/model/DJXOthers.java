/* Stand-in for the short-drama SDK's extra result data (com.bytedance.sdk.djx.model.DJXOthers). */
package com.bytedance.sdk.djx.model;

public class DJXOthers {
}
