/*
 * Holds one tag's bid candidates grouped by price, plus a single price value, as a plain data
 * holder whose setters and getters store and return references as given. Each BidItem pairs an ad
 * config, ad source and name with its BidLoader load state.
 */
package com.open.ad.polyunion;

import com.open.ad.polyunion.bean.AdSource;
import com.open.ad.polyunion.BidLoader.LoadState;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BidBundle {
    public String tag;
    /**
     * 一组价格相同的bid
     */
    public ConcurrentHashMap<Float, List<BidItem>> bidGroups;
    /**
     * setPrice unboxes its Float argument, so passing null throws NullPointerException.
     */
    public float price = 0f;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setBidGroups(ConcurrentHashMap<Float, List<BidItem>> bidGroups) {
        this.bidGroups = bidGroups;
    }

    public Float getPrice() {
        return price;
    }

    public void setPrice(Float price) {
        this.price = price;
    }


    public static class BidItem {
        public AdConfig2 config;
        public AdSource source;
        public String name;
        /**
         * Stays null until setState is called.
         */
        public LoadState state;

        public LoadState getState() {
            return state;
        }

        public void setState(LoadState state) {
            this.state = state;
        }

        public void setSource(AdSource source) {
            this.source = source;
        }

        public void setConfig(AdConfig2 config) {
            this.config = config;
        }

        public void setName(String name) {
            this.name = name;
        }
        public AdConfig2 getConfig() {
            return config;
        }
    }


    public String getTag() {
        return tag;
    }
    /**
     * Returns null if setBidGroups was never called.
     */
    public ConcurrentHashMap<Float, List<BidItem>> getBidGroups() {
        return bidGroups;
    }
}
