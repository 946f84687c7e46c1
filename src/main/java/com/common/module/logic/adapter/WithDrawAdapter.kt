/*
 * Lists withdraw amount strings and keeps one checked index; binding marks only that row selected,
 * and a tap moves the index, redraws every row and reports the new index.
 */
package com.common.module.logic.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.common.module.databinding.ItemWithdrawAmountBinding

/**
 * 可选的提现数量，选中的一项高亮
 */
class WithDrawAdapter(private var items: List<String>) : RecyclerView.Adapter<WithDrawAdapter.Holder>() {

    class Holder(val binding: ItemWithdrawAmountBinding) : RecyclerView.ViewHolder(binding.root)

    private var checked = 0
    private var onChecked: ((Int) -> Unit)? = null

    fun setOnCheckedListener(listener: (Int) -> Unit) {
        onChecked = listener
    }

    /**
     * New items start with the first one checked.
     */
    fun setItems(items: List<String>) {
        this.items = items
        // No redraw is triggered here; callers must notify the adapter for rows on screen to show
        // the new items.
        checked = 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemWithdrawAmountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.binding.withdrawAmount.text = items[position]
        holder.binding.root.isSelected = position == checked
        holder.binding.root.setOnClickListener {
            // The position is read at tap time, so a moved row reports its current index; tapping
            // the third row sets checked to 2.
            checked = holder.bindingAdapterPosition
            notifyDataSetChanged()
            onChecked?.invoke(checked)
        }
    }

    override fun getItemCount() = items.size
}
