/*
 * Field-less payload type of a successful InitApi.fetchActiveUser outcome.
 */
package com.hz.wzsdk.sdk.api.init.entity

class UserActive
