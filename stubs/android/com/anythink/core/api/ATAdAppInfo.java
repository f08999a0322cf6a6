/*
 * Stand-in for the TopOn/AnyThink SDK's app-download details of an ad (com.anythink.core.api.ATAdAppInfo); the
 * stand-in's ads promote no app, so its materials return none.
 */
package com.anythink.core.api;

public class ATAdAppInfo {
}
