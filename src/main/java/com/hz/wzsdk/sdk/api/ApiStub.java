/*
 * Declares an empty final class with no members or behavior.
 */
package com.hz.wzsdk.sdk.api;

public final class ApiStub {
}
