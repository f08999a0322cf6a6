/*
 * Merges key-value pairs into a Fragment's arguments, reusing any existing bundle.
 */
package com.hz.wzsdk.architecture.extension

import android.os.Bundle
import androidx.fragment.app.Fragment

/** 把键值对放入 Fragment 的 arguments（没有时新建），返回该 Fragment。 */
fun <T : Fragment> T.putArgs(vararg pairs: Pair<String, Any?>): T = apply {
    // putAll overwrites keys that are already present.
    arguments = putPairs(arguments ?: Bundle(), *pairs)
}
