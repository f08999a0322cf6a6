package com.hz.lib.xutil.app

import com.hz.lib.xutil.XUtil

object AppUtils {

    @JvmStatic
    fun getAppName(): String = XUtil.getContext().let { it.applicationInfo.loadLabel(it.packageManager).toString() }
}
