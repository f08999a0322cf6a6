/*
 * Stand-in for the WindMill SDK's bid price (com.velrilio.sdk.models.BidPrice): the price a bidding ad source
 * answered, as text.
 */
package com.velrilio.sdk.models;

public class BidPrice {

    private final String price;

    public BidPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }
}
