/*
 * Stand-in for the CyleLin ad SDK's size type (com.cylelin.ads.AdSize): the requested ad size, in dp.
 */
package com.cylelin.ads;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
