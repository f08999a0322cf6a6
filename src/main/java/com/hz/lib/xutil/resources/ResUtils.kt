/*
 * Resolves a color resource through ContextCompat, using the Application held by XUtil.
 */
package com.hz.lib.xutil.resources

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.hz.lib.xutil.XUtil

object ResUtils {

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(XUtil.getContext(), id)
}
