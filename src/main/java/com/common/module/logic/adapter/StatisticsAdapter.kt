/*
 * Shows each statistic of the last submitted list as a centred text cell built in code rather than
 * inflated. layoutConfig reports grid layout, but this class sets no layout manager itself.
 */
package com.common.module.logic.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.common.module.logic.bean.StatisticsResponseBean.Statistic

/**
 * 团队统计：每项显示名称和数值
 */
class StatisticsAdapter(private val context: Context) : RecyclerView.Adapter<StatisticsAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Statistics are laid out as a grid.
     */
    class LayoutConfig(private val grid: Boolean) {
        fun isGrid() = grid
    }

    private var items: List<Statistic> = emptyList()

    fun layoutConfig() = LayoutConfig(true)

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<Statistic>) {
        items = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context).apply {
        gravity = Gravity.CENTER
        // setPadding takes pixels, so this spacing does not scale with screen density.
        setPadding(16, 24, 16, 24)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        // Value sits above name: value 120 and name Members render as two lines, 120 then Members.
        holder.text.text = "${item.value}\n${item.name}"
    }

    override fun getItemCount() = items.size
}
