/*
 * Stand-in for the TopOn/AnyThink SDK's load/show error (com.anythink.core.api.AdError): the SDK's own code and
 * description plus the ad network's code and message.
 */
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;
    private final String platformCode;
    private final String platformMSG;

    public AdError(String code, String desc, String platformCode, String platformMSG) {
        this.code = code;
        this.desc = desc;
        this.platformCode = platformCode;
        this.platformMSG = platformMSG;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public String getPlatformCode() {
        return platformCode;
    }

    public String getPlatformMSG() {
        return platformMSG;
    }

    @Override
    public String toString() {
        return "code:" + code + " desc:" + desc + " platformCode:" + platformCode + " platformMSG:" + platformMSG;
    }
}
