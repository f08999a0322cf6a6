/*
 * An empty entity class with no fields or methods.
 */
package com.hz.wzsdk.userlogin.entity

class LogOutData
