/*
 * Type with no fields; fetchAdProviderConfigs returns a list of it.
 */
package com.hz.wzsdk.implarchitecture.entity.ad

class AdProviderConfigBean
