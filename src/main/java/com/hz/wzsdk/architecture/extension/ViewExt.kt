/*
 * View and Fragment helpers built around click throttling. ViewClickUtils keeps the last accepted
 * click time for each View, the lastClickTime property reads and writes that same map, and
 * clickWithTrigger runs its block only when checkFastClick accepts a click. The file also provides
 * a binding delegate factory, LiveData observation with the receiver as owner, a toast call,
 * showing the soft keyboard, and dp-to-pixel conversion.
 */
package com.hz.wzsdk.architecture.extension

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.hz.lib.xutil.tip.ToastUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBinding
import java.util.WeakHashMap

/**
 * 防重复点击：记录每个 View 上次有效点击的时间。
 */
object ViewClickUtils {

    /**
     * Weak keys let an entry disappear once its View is no longer otherwise reachable.
     */
    private val clickTimes = WeakHashMap<View, Long>()

    /**
     * A View that has never been clicked reads 0, so its first click passes.
     */
    @JvmStatic
    fun getLastClickTime(view: View): Long = clickTimes[view] ?: 0L

    @JvmStatic
    fun setLastClickTime(view: View, time: Long) {
        clickTimes[view] = time
    }

    /** 距上次有效点击不足 [interval] 毫秒时为 true（本次忽略）；否则把本次记为有效点击，返回 false。 */
    @JvmStatic
    fun checkFastClick(view: View, interval: Long): Boolean {
        val now = System.currentTimeMillis()
        // With interval 1000 and the last accepted click at 10000, a click at 10600 is ignored and
        // is not recorded; a click at 11000 is accepted and becomes the new reference time.
        if (now - getLastClickTime(view) < interval) return true
        setLastClickTime(view, now)
        return false
    }
}

/** 与 [ViewClickUtils] 同一份记录。 */
var View.lastClickTime: Long
    get() = ViewClickUtils.getLastClickTime(this)
    set(value) = ViewClickUtils.setLastClickTime(this, value)

/** 点击间隔小于 [time] 毫秒的点击被忽略。 */
fun <T : View> T.clickWithTrigger(time: Long = 1000L, block: (T) -> Unit) {
    setOnClickListener {
        // Throttling is keyed on the receiver View, which is also the view that was clicked.
        if (!ViewClickUtils.checkFastClick(this, time)) {
            @Suppress("UNCHECKED_CAST")
            block(it as T)
        }
    }
}

fun <VB : ViewBinding> Fragment.viewBind(bind: (View) -> VB): ViewBindingDelegate<VB> = ViewBindingDelegate(this, bind)

/**
 * LiveData ties the observer to this owner, so block runs only while the owner is at least
 * started, and the observer is removed when the owner is destroyed.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, block: (T) -> Unit) {
    liveData.observe(this) { block(it) }
}

fun Fragment.showToast(msg: String) = ToastUtils.toast(msg)

fun Fragment.showKeyboard(view: View) {
    view.requestFocus()
    // requireContext throws if the Fragment is not attached.
    val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** dp 转 px */
fun dp(value: Int): Int = (value * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
