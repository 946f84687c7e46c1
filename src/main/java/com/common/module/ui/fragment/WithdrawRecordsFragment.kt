/*
 * Paged withdrawal record list. The view model fetches pages, and each records emission makes the
 * adapter copy the whole accumulated recordList and redraw. The scroll listener and the refresh
 * button only call into the view model. The first load runs only while pageNum is 0, so a new view
 * on a view model that already has pages keeps them.
 */
package com.common.module.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.module.databinding.FragmentWithdrawRecordsBinding
import com.common.module.databinding.ItemWithdrawRecordBinding
import com.common.module.logic.bean.Record
import com.common.module.ui.base.FullScreenDialogFragment
import com.common.module.ui.vm.WithdrawRecordsViewModel

/**
 * 提现记录：打开时加载第一页，滑到底部加载下一页，刷新重新从第一页加载
 */
class WithdrawRecordsFragment : FullScreenDialogFragment() {

    private val viewModel: WithdrawRecordsViewModel by viewModels()
    /**
     * The adapter lives as long as the fragment object, not its view, and is reattached to each
     * new RecyclerView.
     */
    private val adapter = RecordAdapter()

    /**
     * The lint warning is suppressed because every update redraws the whole list on purpose.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = FragmentWithdrawRecordsBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        observeEvent(viewModel.uiState)
        binding.recordsList.layoutManager = LinearLayoutManager(requireContext())
        binding.recordsList.adapter = adapter
        binding.recordsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // canScrollVertically(1) false means nothing is left below. Checking only at
                // SCROLL_STATE_IDLE asks once per stop rather than on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    viewModel.loadMoreRecords()
                }
            }
        })
        binding.recordsRefresh.setOnClickListener { viewModel.refreshRecords() }
        binding.recordsBack.setOnClickListener { dismissAllowingStateLoss() }
        // records holds only the latest page; recordList holds every page loaded so far.
        viewModel.records.observe(viewLifecycleOwner) {
            // toList copies, so later changes to the view model's recordList do not reach the
            // adapter until the next emission.
            adapter.items = viewModel.recordList.toList()
            // Every page load rebinds all rows, not just the new ones.
            adapter.notifyDataSetChanged()
        }
        if (viewModel.pageNum == 0) viewModel.loadMoreRecords()
        return binding.root
    }

    class RecordAdapter : RecyclerView.Adapter<RecordAdapter.Holder>() {
        var items: List<Record> = emptyList()

        class Holder(val binding: ItemWithdrawRecordBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemWithdrawRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // setRecord fills the row layout's record variable, and executePendingBindings applies
            // it at once so a recycled row does not briefly show its previous record.
            holder.binding.setRecord(items[position])
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = items.size
    }
}
