/*
 * Stand-in for the Polyunion ad aggregator's bid loader (com.open.ad.polyunion.BidLoader): only its load-state type,
 * which the app's bid groups (BidBundle) hold for each bid.
 */
package com.open.ad.polyunion;

public class BidLoader {

    public enum LoadState {
        LOADING,
        LOADED,
        FAILED
    }
}
