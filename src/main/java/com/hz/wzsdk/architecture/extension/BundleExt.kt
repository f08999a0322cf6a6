package com.hz.wzsdk.architecture.extension

import android.os.Bundle
import androidx.core.os.bundleOf

/** 把键值对放入 bundle（值的类型由 bundleOf 支持），返回同一个 bundle。 */
fun putPairs(bundle: Bundle, vararg pairs: Pair<String, Any?>): Bundle = bundle.apply { putAll(bundleOf(*pairs)) }
