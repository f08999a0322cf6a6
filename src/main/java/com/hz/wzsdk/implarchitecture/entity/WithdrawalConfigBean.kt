/*
 * Type with no fields, used as getWithdrawalConfig's result payload.
 */
package com.hz.wzsdk.implarchitecture.entity

class WithdrawalConfigBean
