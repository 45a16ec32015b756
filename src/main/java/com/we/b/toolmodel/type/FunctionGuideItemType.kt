/*
 * Declaration order fixes the ordinals, which the adapter uses as row positions.
 */
package com.we.b.toolmodel.type

/** 功能指导项类型，按列表顺序 */
enum class FunctionGuideItemType {
    TYPE_WIFI_DEFEND, TYPE_WIFI_SAFE, TYPE_SIGNAL_OPT, TYPE_TRAFFIC_SAFE
}
