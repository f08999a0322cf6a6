/*
 * Stand-in for the TopOn/AnyThink SDK's details of a splash dismissal (com.anythink.splashad.api.ATSplashAdExtraInfo).
 */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
