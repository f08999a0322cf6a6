/*
 * Lists ad source platforms; getName returns the constant's declared name unchanged, e.g. GDT
 * gives "GDT".
 */
package com.hz.ad.sdk.type;

/**
 * 广告来源平台
 */
public enum NetworkType {
    UNKNOWN, BAIDU, BZ, CLOOOUD, GDT, HXLY, JG, KLEVIN, KS, LX, MG, MINTEGRAL, MS, OCTOPUS, PANGLE, SIGMOB, TOBID,
    TOPON, UBIX, WM, XL, YD;

    /** 平台名，统计上报用 */
    public String getName() {
        return name();
    }
}
