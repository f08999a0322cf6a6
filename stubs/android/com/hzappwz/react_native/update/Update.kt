/*
 * Stand-in for the React Native hot-update module (com.hzappwz.react_native.update, not served).
 */
package com.hzappwz.react_native.update

import android.content.Context
import com.facebook.react.ReactPackage
import java.io.File

object UpdateContext {
    /** The downloaded bundle when one is installed; null makes React Native load the bundled asset. */
    @JvmStatic
    fun getJSBundleFile(context: Context): String? =
        File(context.filesDir, "_update/index.android.bundle").takeIf { it.isFile }?.absolutePath
}

class UpdatePackage : ReactPackage
