/*
 * Builds a map from route name to activity class name once, on first use, from the app's declared
 * activities. navigate then starts the matching activity by its class name.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.chenenyu.router.annotation.Route
import com.hz.wzsdk.implarchitecture.util.DebugLogger

/**
 * 页面路由：按路由名打开页面。路由表取自清单中各 Activity 的 @Route 注解；没有页面对应的路由只记日志，不跳转。
 */
object Navigator {

    private const val TAG = "Navigator"

    /**
     * Volatile so that the double-checked read in routes sees a fully built map published by
     * another thread.
     */
    @Volatile
    private var routes: Map<String, String>? = null

    fun navigate(context: Context, page: String) {
        val target = routes(context)[page]
        if (target == null) {
            DebugLogger.log(TAG, "no page for route $page")
            return
        }
        val intent = Intent().setClassName(context, target)
        // Starting an activity from a context that is not an Activity requires the new-task flag.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun routes(context: Context): Map<String, String> = routes ?: synchronized(this) {
        routes ?: buildMap {
            val activities = context.packageManager
                .getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
            for (info in activities) {
                // Classes that fail to load, or that carry no Route annotation, are skipped. One
                // annotation may register several route names, and a later activity overwrites an
                // earlier one that has the same name.
                val route = runCatching { Class.forName(info.name).getAnnotation(Route::class.java) }.getOrNull() ?: continue
                route.value.forEach { put(it, info.name) }
            }
        }.also { routes = it }
    }
}
