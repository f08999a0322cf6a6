/*
 * Recommended app nodes, each carrying an optional numeric appId.
 */
package com.hz.wzsdk.implarchitecture.entity

/**
 * 推荐应用节点
 */
data class RecommendNodesBean(val list: List<ListBean>? = null) {
    data class ListBean(val appId: Long? = null)
}
