/*
 * Requests runtime permissions without launchers registered ahead of time. Each request registers
 * a one-shot launcher under a fresh key in the activity's ActivityResultRegistry and unregisters
 * it when the result arrives. requestPermissions checks, then asks. On denial it either stops or,
 * with explanation on, shows a dialog the user cannot cancel. That dialog asks again or opens the
 * app's settings page and rechecks on return, repeating until every permission is granted.
 */
package com.hz.wzsdk.implarchitecture.permission

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * Shared by all calls so that every registered key is distinct, for example requestPermissions#1,
 * then requestPermissions#2.
 */
private val nextRequestKey = AtomicInteger()

/**
 * 申请运行时权限：全部已授予时直接调用 [callback]，否则弹出系统授权框，用户全部允许后调用。
 * [isExplanation] 为 true 时，有权限被拒绝会弹出说明并引导再次授权（系统不再弹授权框时打开本应用的设置页，
 * 返回后重新检查），直到全部授予；为 false 时被拒绝即结束，不调用 [callback]。
 */
fun requestPermissions(
    activity: AppCompatActivity,
    permissions: Array<String>,
    isExplanation: Boolean,
    callback: () -> Unit
) {
    // When everything is already granted, no launcher is registered and callback runs at once.
    if (permissions.all { isGranted(activity, it) }) {
        callback()
        return
    }
    // The result map is not used; each permission's grant state is read again instead.
    launchOnce(activity, ActivityResultContracts.RequestMultiplePermissions(), permissions) {
        val denied = permissions.filterNot { isGranted(activity, it) }
        if (denied.isEmpty()) {
            callback()
        } else if (isExplanation) {
            showExplanation(activity, denied, permissions, callback)
        }
    }
}

private fun showExplanation(
    activity: AppCompatActivity,
    denied: List<String>,
    permissions: Array<String>,
    callback: () -> Unit
) {
    // The dialog is not cancelable, so the only way out is the button, which always starts another
    // check.
    AlertDialog.Builder(activity)
        .setTitle("权限申请")
        .setMessage("需要您授予相关权限才能继续使用，请前往授权。")
        .setCancelable(false)
        .setPositiveButton("去授权") { _, _ ->
            if (denied.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                // Asks again with explanation on, so a further denial brings this dialog back; all
                // requested permissions are checked again, not only the denied ones.
                requestPermissions(activity, permissions, true, callback)
            } else {
                // 用户已选择不再询问：到设置页手动开启
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.packageName, null)
                )
                // The settings page's result code is ignored; on return, grant state is checked
                // again from the start.
                launchOnce(activity, ActivityResultContracts.StartActivityForResult(), intent) {
                    requestPermissions(activity, permissions, true, callback)
                }
            }
        }
        .show()
}

/**
 * Checks one permission against the activity's current grant state.
 */
private fun isGranted(activity: AppCompatActivity, permission: String): Boolean =
    ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

/** 以唯一 key 在宿主的 ActivityResultRegistry 注册一次性的请求，收到结果后注销。 */
private fun <I, O> launchOnce(
    activity: AppCompatActivity,
    contract: ActivityResultContract<I, O>,
    input: I,
    onResult: (O) -> Unit
) {
    // A lateinit local, so the result callback can refer to its own launcher in order to
    // unregister it.
    lateinit var launcher: ActivityResultLauncher<I>
    // This register overload takes no LifecycleOwner, so it can be called at any time but has to
    // be unregistered by hand, which the callback below does.
    launcher = activity.activityResultRegistry.register(
        "requestPermissions#${nextRequestKey.incrementAndGet()}", contract
    ) {
        // Unregisters before the caller's next step, which may register another launcher.
        launcher.unregister()
        onResult(it)
    }
    launcher.launch(input)
}
