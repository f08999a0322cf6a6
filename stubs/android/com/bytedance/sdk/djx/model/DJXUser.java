/* Stand-in for the short-drama SDK's signed-in user (com.bytedance.sdk.djx.model.DJXUser). */
package com.bytedance.sdk.djx.model;

public class DJXUser {
}
