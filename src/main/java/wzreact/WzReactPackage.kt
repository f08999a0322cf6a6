package wzreact

import com.facebook.react.ReactPackage

/**
 * 应用自己的 React Native 原生模块包。
 */
class WzReactPackage : ReactPackage
