/*
 * Stand-in for the Polyunion ad aggregator's ad-slot config type (com.open.ad.polyunion.AdConfig2), which no registry
 * serves. The app only holds it in its bid groups (BidBundle).
 */
package com.open.ad.polyunion;

public class AdConfig2 {
}
