/*
 * Application entry point that hosts React Native and runs startup setup. MultiDex is installed as
 * soon as the base context is attached. The React Native host is built with the autolinked
 * packages plus two added ones, Hermes enabled, the new architecture off, and a bundle path taken
 * from UpdateContext. In the main process only, onCreate then runs the scan hook, configuration, a
 * host check and SoLoader, and registers the ad controller.
 */
package com.hz.wzsdk.business

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.facebook.react.PackageList
import com.facebook.react.ReactApplication
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.defaults.DefaultReactHost
import com.facebook.react.defaults.DefaultReactNativeHost
import com.facebook.soloader.SoLoader
import com.hz.lib.xutil.app.ProcessUtils
import com.hz.wzsdk.ad.TopOnAdController
import com.hz.wzsdk.architecture.extension.appViewModels
import com.hz.wzsdk.implarchitecture.api.AdManager
import com.hz.wzsdk.implarchitecture.config.ConfigManager
import com.hz.wzsdk.implarchitecture.config.ConfigViewModel
import com.hz.wzsdk.implarchitecture.net.DomainType
import com.hz.wzsdk.implarchitecture.util.DebugLogger
import com.hzappwz.react_native.update.UpdateContext
import com.hzappwz.react_native.update.UpdatePackage
import scanhook.ScanHook
import wzreact.WzReactPackage

class App : Application(), ReactApplication {
    private val configViewModel: ConfigViewModel by appViewModels()

    /**
     * Built when the App is constructed, and shared by both reactNativeHost and reactHost.
     */
    private val reactNativeHostImpl: ReactNativeHost =
        object : DefaultReactNativeHost(this) {
            override fun getPackages(): MutableList<ReactPackage> {
                // The two added packages are appended to the autolinked list.
                val packages = PackageList(this).packages
                packages.add(WzReactPackage())
                packages.add(UpdatePackage())
                return packages
            }

            override fun getJSMainModuleName(): String {
                return "index"
            }

            override fun getUseDeveloperSupport(): Boolean {
                return false
            }

            override val isNewArchEnabled: Boolean = false
            override val isHermesEnabled: Boolean = true

            // If UpdateContext returns null, React Native falls back to its default bundle asset.
            override fun getJSBundleFile(): String? {
                return UpdateContext.getJSBundleFile(this@App)
            }
        }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes in secondary dex files can load during startup.
        MultiDex.install(this)
    }

    override val reactNativeHost: ReactNativeHost
        get() = reactNativeHostImpl

    override val reactHost: ReactHost
        get() = DefaultReactHost.getDefaultReactHost(applicationContext, reactNativeHost)

    override fun onCreate() {
        super.onCreate()

        DebugLogger.d("App启动", "App onCreate==========")

        // Other processes stop after logging, so nothing below runs there.
        if (!ProcessUtils.isMainProcess(this)) return

        ScanHook.install()
        // Configuration is initialised in the releasing environment before the view model checks
        // the local host.
        ConfigManager.init(DomainType.NetEnvironment.RELEASING)
        configViewModel.checkLocalHostValid()

        // SoLoader must be ready before React Native loads its native libraries.
        SoLoader.init(this, false)
        // 广告引擎：SdkInitializer.init 时由 AdManager 初始化
        AdManager.setAdController(TopOnAdController())
    }
}
