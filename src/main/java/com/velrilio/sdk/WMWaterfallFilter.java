/*
 * Decides whether an ad source in a waterfall should be filtered out by matching its
 * WaterfallFilterData against rule maps held in the inherited stack. doFilter first requires the
 * data's placement id to equal the one given to the constructor. It then walks a snapshot of the
 * rules in order, and a rule applies when its channelId is absent or matches the data's channel.
 * For an applicable rule, three helpers score the biddingType, adnPlacementId and eCpm criteria as
 * 0 (absent or unreadable), 1 (matches) or 2 (fails), and the first rule with no failing score
 * picks the returned WindMillError, which is also passed to printFilterInfo. PriceInterval builds
 * the JSON text that the eCpm criterion is parsed from.
 */
package com.velrilio.sdk;

import android.text.TextUtils;

import com.velrilio.sdk.models.WMFilter;
import com.velrilio.sdk.models.WaterfallFilterData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WMWaterfallFilter extends WMFilter {
    public static String C2S = "c2s";
    public static String S2S = "s2s";

    public static String NORMAL = "normal";
    /**
     * Keys read from each rule map in stack; the channelId, biddingType and adnPlacementId values
     * may each be a single String or a List of accepted values, while eCpm must be a JSON string.
     */
    public static String KEY_CHANNEL_ID = "channelId";
    public static String KEY_BIDDING_TYPE = "biddingType";
    public static String KEY_ADN_PLACEMENT_ID = "adnPlacementId";
    public static String KEY_E_CPM = "eCpm";
    /**
     * Only filter data whose getPlacementId() equals this value is ever checked; a null or empty
     * value makes doFilter return null at once, so nothing is filtered.
     */
    private String placementID;


    public WMWaterfallFilter(String placementID) {
        this.placementID = placementID;
    }

    /**
     * Scores the biddingType criterion: 0 when the rule lacks the key, its value is neither a
     * String nor a List, or an exception occurs; 1 when the String equals getBidType() or the List
     * contains it; 2 otherwise. For example a rule value of ["x","y"] gives 1 for bid type "x" and
     * 2 for "z".
     */
    private int filterAdBiddingType(Map<String, Object> map, WaterfallFilterData filterData) {
        try {
            Object adTypeObject = map.get(KEY_BIDDING_TYPE);
            if (adTypeObject == null) {
                return 0;
            }
            if (adTypeObject instanceof String) {
                // equals is called on the rule's value, so a null bid type gives 2 instead of
                // throwing.
                if (adTypeObject.equals(filterData.getBidType())) {
                    return 1;
                } else {
                    return 2;
                }
            } else if (adTypeObject instanceof List) {
                if (((List<?>) adTypeObject).contains(filterData.getBidType())) {
                    return 1;
                } else {
                    return 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Scores the eCpm criterion on the same 0/1/2 scale. Only a String value is examined; it is
     * parsed as JSON with optional maxPrice and minPrice ints, where -1 marks a missing bound, so
     * a stored -1 counts as absent. A non-String value, invalid JSON, an unparsable or null price
     * and any other exception all give 0, so the criterion is treated as absent.
     */
    private int filterAdPrice(Map<String, Object> stringObjectMap, WaterfallFilterData filterData) {
        try {
            Object obj = stringObjectMap.get(KEY_E_CPM);
            if (obj == null) return 0;

            if (obj instanceof String) {
                // An empty string skips parsing and falls through to the return of 2 below, so a
                // rule holding it can never match.
                if (!TextUtils.isEmpty((String) obj)) {
                    JSONObject jsonObject = new JSONObject(String.valueOf(obj));
                    int maxPrice = jsonObject.optInt(PriceInterval.MAX_PRICE, -1);
                    int minPrice = jsonObject.optInt(PriceInterval.MIN_PRICE, -1);

                    if (maxPrice != -1 && minPrice != -1) {
                        // Equal bounds require an exact price: max=min=10 gives 1 for "10" or
                        // "10.0" and 2 for "10.5".
                        if (maxPrice == minPrice) {
                            if (Double.parseDouble(filterData.getPrice()) == minPrice) {
                                return 1;
                            } else {
                                return 2;
                            }
                        } else {
                            // Both bounds form an inclusive range: min 50 and max 100 give 1 for
                            // "50", "75" and "100" and 2 for "120"; a max below the min always
                            // gives 2.
                            if (maxPrice > minPrice) {
                                double price = Double.parseDouble(filterData.getPrice());
                                if (price >= minPrice && price <= maxPrice) {
                                    return 1;
                                }
                            }
                            return 2;
                        }
                    } else if (maxPrice != -1) {
                        if (Double.parseDouble(filterData.getPrice()) >= maxPrice) {
                            return 1;
                        } else {
                            return 2;
                        }
                    } else if (minPrice != -1) {
                        double price = Double.parseDouble(filterData.getPrice());
                        if (price <= minPrice && price > 0) {
                            return 1;
                        } else {
                            return 2;
                        }
                    } else {
                        // A JSON object with neither bound behaves like a missing eCpm key.
                        return 0;
                    }
                }
                return 2;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Scores the adnPlacementId criterion exactly as filterAdBiddingType does, but against
     * getAdnPlacementId().
     */
    private int filterAdnPlacementID(Map<String, Object> map, WaterfallFilterData filterData) {
        try {
            Object adTypeObject = map.get(KEY_ADN_PLACEMENT_ID);
            if (adTypeObject == null) {
                return 0;
            }
            if (adTypeObject instanceof String) {
                if (adTypeObject.equals(filterData.getAdnPlacementId())) {
                    return 1;
                } else {
                    return 2;
                }
            } else if (adTypeObject instanceof List) {
                if (((List<?>) adTypeObject).contains(filterData.getAdnPlacementId())) {
                    return 1;
                } else {
                    return 2;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the error of the first applicable rule whose three scores contain no 2, or null when
     * the source passes, placementID is empty, filterData is null, stack is empty, or an exception
     * is caught. Among matching rules the result follows a fixed precedence: a price score of 1
     * gives PRICE_FILTER; with price 0, an adn score of 1 gives SOURCE_FILTER, else a bidding
     * score of 1 gives BIDDING_FILTER, and all three at 0 give NETWORK_FILTER.
     */
    @Override
    public WindMillError doFilter(WaterfallFilterData filterData) {
        try {
            if (TextUtils.isEmpty(placementID)) {
                return null;
            }
            if (filterData == null || stack.isEmpty()) {
                return null;
            }
            // Iterating a copy gives a fixed snapshot; stack order sets rule priority, since the
            // first matching rule returns.
            List<?> list = new ArrayList<>(stack);
            for (int i = 0; i < list.size(); i++) {
                // This check does not depend on i, so when the placement ids differ no rule is
                // examined and the method ends with null.
                if (placementID.equals(filterData.getPlacementId())) {
                    // Each rule must be a Map with String keys; any other element raises
                    // ClassCastException, which the outer catch turns into a null result.
                    Map<String, Object> item = (Map<String, Object>) list.get(i);
                    Object channelIdObject = item.get(KEY_CHANNEL_ID);
                    // A rule without channelId applies to every channel; one that also has none of
                    // the other keys scores 0,0,0 and returns NETWORK_FILTER for every source of
                    // this placement.
                    if (channelIdObject == null) {
                        // All three scores are computed before branching, so each helper runs even
                        // when an earlier one already scored 2.
                        int biddingTypeFilter = filterAdBiddingType(item, filterData);
                        int adnPlacementIDFilter = filterAdnPlacementID(item, filterData);
                        int adPriceFilter = filterAdPrice(item, filterData);
                        // Trace: rule {biddingType:"x"} with bid type "x" scores 1,0,0 and yields
                        // BIDDING_FILTER; with bid type "y" it scores 2, no branch returns, and
                        // the loop moves on to the next rule.
                        if (biddingTypeFilter == 0) {
                            if (adnPlacementIDFilter == 0) {
                                if (adPriceFilter == 0) {
                                    WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_FILTER;
                                    printFilterInfo(filterData, i, error);
                                    return error;
                                } else if (adPriceFilter == 1) {
                                    WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                    printFilterInfo(filterData, i, error);
                                    return error;
                                }
                            } else if (adnPlacementIDFilter == 1) {
                                if (adPriceFilter == 0) {
                                    WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_SOURCE_FILTER;
                                    printFilterInfo(filterData, i, error);
                                    return error;
                                } else if (adPriceFilter == 1) {
                                    WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                    printFilterInfo(filterData, i, error);
                                    return error;
                                }
                            }
                        } else if (biddingTypeFilter == 1) {
                            if (adnPlacementIDFilter == 0) {
                                if (adPriceFilter == 0) {
                                    WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_BIDDING_FILTER;
                                    printFilterInfo(filterData, i, error);
                                    return error;
                                } else if (adPriceFilter == 1) {
                                    WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                    printFilterInfo(filterData, i, error);
                                    return error;
                                }
                            } else if (adnPlacementIDFilter == 1) {
                                if (adPriceFilter == 0) {
                                    WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_SOURCE_FILTER;
                                    printFilterInfo(filterData, i, error);
                                    return error;
                                } else if (adPriceFilter == 1) {
                                    WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                    printFilterInfo(filterData, i, error);
                                    return error;
                                }
                            }
                        }
                    } else {
                        // A String channelId must equal getChannelId() exactly; on a mismatch the
                        // rule is skipped and the loop continues.
                        if (channelIdObject instanceof String) {
                            if (channelIdObject.equals(filterData.getChannelId())) {
                                // Same decision table as in the channel-less branch above.
                                int biddingTypeFilter = filterAdBiddingType(item, filterData);
                                int adnPlacementIDFilter = filterAdnPlacementID(item, filterData);
                                int adPriceFilter = filterAdPrice(item, filterData);
                                if (biddingTypeFilter == 0) {
                                    if (adnPlacementIDFilter == 0) {
                                        if (adPriceFilter == 0) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        } else if (adPriceFilter == 1) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        }
                                    } else if (adnPlacementIDFilter == 1) {
                                        if (adPriceFilter == 0) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_SOURCE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        } else if (adPriceFilter == 1) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        }
                                    }
                                } else if (biddingTypeFilter == 1) {
                                    if (adnPlacementIDFilter == 0) {
                                        if (adPriceFilter == 0) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_BIDDING_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        } else if (adPriceFilter == 1) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        }
                                    } else if (adnPlacementIDFilter == 1) {
                                        if (adPriceFilter == 0) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_SOURCE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        } else if (adPriceFilter == 1) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        }
                                    }
                                }
                            }
                        } else if (channelIdObject instanceof List) {
                            // A List channelId applies when it contains the data's channel id; a
                            // channelId of any other type means the rule is skipped.
                            if (((List<?>) channelIdObject).contains(filterData.getChannelId())) {
                                int biddingTypeFilter = filterAdBiddingType(item, filterData);
                                int adnPlacementIDFilter = filterAdnPlacementID(item, filterData);
                                int adPriceFilter = filterAdPrice(item, filterData);
                                if (biddingTypeFilter == 0) {
                                    if (adnPlacementIDFilter == 0) {
                                        if (adPriceFilter == 0) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        } else if (adPriceFilter == 1) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        }
                                    } else if (adnPlacementIDFilter == 1) {
                                        if (adPriceFilter == 0) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_SOURCE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        } else if (adPriceFilter == 1) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        }
                                    }
                                } else if (biddingTypeFilter == 1) {
                                    if (adnPlacementIDFilter == 0) {
                                        if (adPriceFilter == 0) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_BIDDING_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        } else if (adPriceFilter == 1) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        }
                                    } else if (adnPlacementIDFilter == 1) {
                                        if (adPriceFilter == 0) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_SOURCE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        } else if (adPriceFilter == 1) {
                                            WindMillError error = WindMillError.ERROR_AD_LOAD_NETWORK_PRICE_FILTER;
                                            printFilterInfo(filterData, i, error);
                                            return error;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // After an exception, rules not yet examined are ignored and the method returns null,
            // leaving the source unfiltered.
            e.printStackTrace();
        }


        return null;
    }


    /**
     * Builds the eCpm rule value: the bounds are stored under the keys filterAdPrice reads, and
     * toString gives the JSON text to put in the rule map. For example
     * withMinPrice(50).withMaxPrice(100) produces an object holding both bounds, which
     * filterAdPrice reads as the inclusive range 50 to 100.
     */
    public static class PriceInterval {
        /**
         * Package-private so that filterAdPrice reads the same key names this builder writes.
         */
        static String MAX_PRICE = "maxPrice";
        static String MIN_PRICE = "minPrice";
        private JSONObject jsonObject = new JSONObject();

        @Override
        public String toString() {
            if (jsonObject != null) {
                return jsonObject.toString();
            }
            return "";
        }

        /**
         * @param price 最高价
         */
        public PriceInterval withMaxPrice(int price) {
            try {
                if (jsonObject != null) {
                    // Calling again overwrites the earlier bound; passing -1 reads back as no
                    // bound, because filterAdPrice uses -1 as its missing marker.
                    jsonObject.put(MAX_PRICE, price);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning this lets the two setters be chained before toString.
            return this;
        }

        /**
         * @param price 最低价
         */
        public PriceInterval withMinPrice(int price) {
            try {
                if (jsonObject != null) {
                    // Setting only the minimum makes filterAdPrice test 0 < price <= min, so
                    // prices above this value fail the rule.
                    jsonObject.put(MIN_PRICE, price);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return this;
        }
    }
}
