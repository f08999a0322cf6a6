/*
 * Joins host and route by plain concatenation and adds no separator between them.
 */
package web

import com.hz.wzsdk.implarchitecture.net.DomainManager

/**
 * H5 页面地址：当前服务端域名 + 路由路径。
 */
object ConfigProvider {

    fun getUrl(route: String): String = DomainManager.currentHost() + route
}
