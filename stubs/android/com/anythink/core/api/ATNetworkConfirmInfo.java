/*
 * Stand-in for the TopOn/AnyThink SDK's download-confirmation details (com.anythink.core.api.ATNetworkConfirmInfo);
 * the stand-in's ads download nothing, so it never hands one out.
 */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
