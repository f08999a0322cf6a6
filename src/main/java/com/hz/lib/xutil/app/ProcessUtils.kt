/*
 * Finds the current process name, first from Application.getProcessName() and otherwise by
 * matching this pid among the running app processes; the result is null when neither yields a
 * name.
 */
package com.hz.lib.xutil.app

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

object ProcessUtils {

    /** 主进程的进程名即包名。 */
    @JvmStatic
    fun isMainProcess(context: Context): Boolean = context.packageName == getProcessName(context)

    @JvmStatic
    fun getProcessName(context: Context): String? =
        Application.getProcessName() ?: (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            .runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
}
