/*
 * Stand-in for the TopOn/AnyThink SDK's self-render material of a native ad (com.anythink.core.api.IATThirdPartyMaterial).
 */
package com.anythink.core.api;

public interface IATThirdPartyMaterial {

    String getTitle();

    String getDescriptionText();

    String getIconImageUrl();

    String getCallToActionText();

    /** 0 unknown, 1 open a page, 2 download an app... */
    int getNativeAdInteractionType();

    ATAdAppInfo getAdAppInfo();
}
