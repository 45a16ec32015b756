package com.we.b.toolmodel.vm

import com.we.b.toolmodel.type.FunctionGuideItemType

/** 功能指导数据，记录已处理的功能项 */
object FunctionViewModel {

    // 已处理的功能项
    private val items = mutableSetOf<FunctionGuideItemType>()

    /** 重新开始记录 */
    fun load() = items.clear()

    /** 记录已处理的功能项，重复添加只记一次 */
    fun addItem(type: FunctionGuideItemType) = items.add(type)

    /** 已处理的功能项 */
    fun getItems() = items

    /** 尚未处理的功能项数量 */
    fun getCount() = FunctionGuideItemType.values().size - items.size

    /** 第一个尚未处理的功能项 */
    fun currentType() = FunctionGuideItemType.values().first { it !in items }
}
