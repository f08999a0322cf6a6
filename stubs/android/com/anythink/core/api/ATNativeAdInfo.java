/*
 * Stand-in for the TopOn/AnyThink SDK's native ad inside a mixed-format placement (com.anythink.core.api.ATNativeAdInfo).
 */
package com.anythink.core.api;

public interface ATNativeAdInfo {

    IATThirdPartyMaterial getAdMaterial();
}
