/*
 * Shows one row per FunctionGuideItemType, and a row's position equals its type's ordinal. Each
 * bind builds the row text from the title array entry at that position. It marks the row done or
 * pending by checking FunctionViewModel's recorded set, so a row shows new state only after it is
 * rebound. The add methods do nothing but request that rebind for one ordinal. A click passes the
 * bound item to the callback.
 */
package com.we.b.toolmodel.adapter

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.we.b.R
import com.we.b.toolmodel.type.FunctionGuideItemType
import com.we.b.toolmodel.type.FunctionGuideItemType.*
import com.we.b.toolmodel.vm.FunctionViewModel

/** 功能项 */
class FunctionGuideItem(val type: FunctionGuideItemType)

/** 功能指导列表adapter，每种功能项一行 */
class FunctionGuideAdapter(private val onClick: (FunctionGuideItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        // 每行106dp高，与动画位置对齐
        TextView(parent.context).apply {
            // The height is truncated to whole pixels: at density 2.75, 106 dp gives 291.5, which
            // is stored as 291.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (106 * resources.displayMetrics.density).toInt())
            gravity = Gravity.CENTER_VERTICAL
        }
    ) {}

    override fun getItemCount() = FunctionGuideItemType.values().size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = FunctionGuideItem(FunctionGuideItemType.values()[position])
        // 已处理与未处理用不同文案和颜色区分
        val done = item.type in FunctionViewModel.getItems()
        (holder.itemView as TextView).apply {
            text = resources.getStringArray(R.array.function_guide_titles)[position] + "  " +
                context.getString(if (done) R.string.item_done else R.string.item_todo)
            setTextColor(if (done) 0xFF1B5E20.toInt() else 0xFFC62828.toInt())
            setOnClickListener { onClick(item) }
        }
    }

    /** 刷新wifi一键防御行 */
    fun addWifiDefend() = notifyItemChanged(TYPE_WIFI_DEFEND.ordinal)

    /** 刷新wifi安全检测行 */
    fun addWifiSafe() = notifyItemChanged(TYPE_WIFI_SAFE.ordinal)

    /** 刷新信号优化行 */
    fun addSignalOpt() = notifyItemChanged(TYPE_SIGNAL_OPT.ordinal)

    /** 刷新流量安全行 */
    fun addTrafficSafe() = notifyItemChanged(TYPE_TRAFFIC_SAFE.ordinal)
}
