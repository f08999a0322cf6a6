/*
 * Lists the selectable server environments, each pairing a host string with the DomainType that
 * selects it.
 */
package com.hz.wzsdk.implarchitecture.net

public enum class DomainEnum(
    public val host: String,
    public val type: DomainType
) {
    /**
     * Holds several comma-separated hosts; DomainManager keeps only the first.
     */
    PRODUCT("https://sdk.primary.example/,https://sdk.backup.example/,https://sdk.secondary.example/", DomainType.NetEnvironment.RELEASING),
    DEV("http://10.168.1.122:9020/", DomainType.Dev),
    EXPERIENCE("http://test.staging.example/", DomainType.Experience);
}
