/*
 * Stand-in for Umeng U-Verify's page configuration (one-tap sign-in; no registry serves the SDK): the builders the
 * app's MobileVerifyFragment calls. They only hold what they are given: this stand-in shows no authorization page.
 */
package com.umeng.umverify.view

import android.view.View
import com.umeng.umverify.listener.UMCustomInterface

/** The delegate of a layout added to the authorization page; told the page's root view once it is shown. */
abstract class UMAbstractPnsViewDelegate {
    var rootView: View? = null
        private set

    abstract fun onViewCreated(view: View)

    fun attach(view: View) {
        rootView = view
        onViewCreated(view)
    }
}

class UMAuthRegisterViewConfig private constructor(val view: View?, val rootViewId: Int, val customInterface: UMCustomInterface?) {
    class Builder {
        private var view: View? = null
        private var rootViewId = 0
        private var customInterface: UMCustomInterface? = null
        fun setView(view: View) = apply { this.view = view }
        fun setRootViewId(id: Int) = apply { rootViewId = id }
        fun setCustomInterface(listener: UMCustomInterface) = apply { customInterface = listener }
        fun build() = UMAuthRegisterViewConfig(view, rootViewId, customInterface)
    }
}

class UMAuthRegisterXmlConfig private constructor(val layoutId: Int, val delegate: UMAbstractPnsViewDelegate?) {
    class Builder {
        private var layoutId = 0
        private var delegate: UMAbstractPnsViewDelegate? = null
        fun setLayout(layoutId: Int, delegate: UMAbstractPnsViewDelegate) = apply {
            this.layoutId = layoutId
            this.delegate = delegate
        }
        fun build() = UMAuthRegisterXmlConfig(layoutId, delegate)
    }
}

/** The authorization page's look: every setter only records its value. */
class UMAuthUIConfig private constructor(val values: Map<String, Any?>) {
    class Builder {
        private val values = LinkedHashMap<String, Any?>()
        private fun set(key: String, value: Any?) = apply { values[key] = value }
        fun setAppPrivacyOne(name: String, url: String) = set("privacyOne", name to url)
        fun setAppPrivacyTwo(name: String, url: String) = set("privacyTwo", name to url)
        fun setCheckboxHidden(hidden: Boolean) = set("checkboxHidden", hidden)
        fun setAppPrivacyColor(base: Int, link: Int) = set("privacyColor", base to link)
        fun setSwitchAccHidden(hidden: Boolean) = set("switchAccHidden", hidden)
        fun setLogBtnToastHidden(hidden: Boolean) = set("logBtnToastHidden", hidden)
        fun setStatusBarColor(color: Int) = set("statusBarColor", color)
        fun setStatusBarUIFlag(flag: Int) = set("statusBarUIFlag", flag)
        fun setNavHidden(hidden: Boolean) = set("navHidden", hidden)
        fun setLightColor(light: Boolean) = set("lightColor", light)
        fun setWebNavTextSize(size: Int) = set("webNavTextSize", size)
        fun setAuthPageActIn(enter: String, exit: String) = set("actIn", enter to exit)
        fun setAuthPageActOut(enter: String, exit: String) = set("actOut", enter to exit)
        fun setVendorPrivacyPrefix(prefix: String) = set("vendorPrefix", prefix)
        fun setVendorPrivacySuffix(suffix: String) = set("vendorSuffix", suffix)
        fun setLogoImgPath(path: String) = set("logoImgPath", path)
        fun setLogoWidth(width: Int) = set("logoWidth", width)
        fun setLogoHeight(height: Int) = set("logoHeight", height)
        fun setLogBtnBackgroundPath(path: String) = set("logBtnBackgroundPath", path)
        fun setScreenOrientation(orientation: Int) = set("screenOrientation", orientation)
        fun setLogoOffsetY(y: Int) = set("logoOffsetY", y)
        fun setSloganOffsetY(y: Int) = set("sloganOffsetY", y)
        fun setNumFieldOffsetY(y: Int) = set("numFieldOffsetY", y)
        fun setLogBtnOffsetY(y: Int) = set("logBtnOffsetY", y)
        fun setSwitchOffsetY(y: Int) = set("switchOffsetY", y)
        fun setPrivacyOffsetY_B(y: Int) = set("privacyOffsetYB", y)
        fun setLogBtnTextSize(size: Int) = set("logBtnTextSize", size)
        fun setLogBtnHeight(height: Int) = set("logBtnHeight", height)
        fun setLogBtnWidth(width: Int) = set("logBtnWidth", width)
        fun create() = UMAuthUIConfig(LinkedHashMap(values))
    }
}
