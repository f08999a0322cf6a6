/*
 * An empty class with no properties, used as the share-config result type of ShareApi.
 */
package com.hz.wzsdk.implarchitecture.share

class ShareConfigBean
