/*
 * Stand-in for the Polyunion ad aggregator's ad-source type (com.open.ad.polyunion.bean.AdSource). The app only holds
 * it in its bid groups (BidBundle).
 */
package com.open.ad.polyunion.bean;

public class AdSource {
}
