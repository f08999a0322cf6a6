/*
 * Stand-in for the TopOn/AnyThink SDK's cache status of a placement (com.anythink.core.api.ATAdStatusInfo).
 */
package com.anythink.core.api;

public class ATAdStatusInfo {

    private final boolean ready;
    private final ATAdInfo topAdInfo;

    public ATAdStatusInfo(boolean ready, ATAdInfo topAdInfo) {
        this.ready = ready;
        this.topAdInfo = topAdInfo;
    }

    public boolean isReady() {
        return ready;
    }

    /** The best cached ad, or null when none is cached. */
    public ATAdInfo getATTopAdInfo() {
        return topAdInfo;
    }
}
