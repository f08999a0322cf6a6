/*
 * Maps each runtime permission the app asks for to its Manifest string: storage read and write,
 * and fine and coarse location.
 */
package com.hz.wzsdk.implarchitecture.permission

import android.Manifest

/**
 * 应用申请的运行时权限。
 */
enum class PermissionEnum(val permission: String) {
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
}
