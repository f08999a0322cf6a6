/*
 * Reads the app's label and version name through the Application held by XUtil, so XUtil.init must
 * come first.
 */
package com.hz.lib.xutil.app

import com.hz.lib.xutil.XUtil

object AppUtils {

    @JvmStatic
    fun getAppName(): String = XUtil.getContext().let { it.applicationInfo.loadLabel(it.packageManager).toString() }

    /** 清单中的 versionName，取不到时为空串。 */
    @JvmStatic
    fun getAppVersionName(): String = XUtil.getContext().let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: ""
    }
}
