/*
 * Shows the withdrawable balance and a grid of withdraw options. The user can switch the withdraw
 * type by tab, submit through the AliPayAccountDialog and open the records. onCreate binds the
 * layout, wires the views in setupViews, and then observeCoinItems loads the items. Each emission
 * redraws both the balance and the grid. Checked options, selected tabs and confirmed accounts are
 * passed to WithdrawViewModel rather than applied here, so the screen changes when withdrawItems
 * emits.
 */
package com.common.module.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import util.bind
import com.common.module.databinding.ActivityWithdrawBinding
import com.common.module.logic.adapter.WithDrawAdapter
import com.common.module.logic.bean.TypeCoin
import com.common.module.logic.bean.TypeRedPacket
import com.common.module.logic.bean.TypeScore
import com.common.module.ui.base.BaseActivity
import com.common.module.ui.dialog.AliPayAccountDialog
import com.common.module.ui.fragment.WithdrawRecordsFragment
import com.common.module.ui.vm.WithdrawViewModel
import com.google.android.material.tabs.TabLayout
import com.question.spring.R

/**
 * 提现页面 Activity：展示可提现余额与提现选项，支持切换提现类型、
 * 通过支付宝账号弹窗提交提现以及查看提现记录。
 */
class WithdrawActivity : BaseActivity() {

    /**
     * Starts empty and is filled later through setItems from the withdrawItems observer.
     */
    private val adapter = WithDrawAdapter(emptyList())

    private val viewModel: WithdrawViewModel by lazy {
        ViewModelProvider(this)[WithdrawViewModel::class.java]
    }

    private fun setupViews(binding: ActivityWithdrawBinding) {
        // The options are laid out three per row.
        val gridLayoutManager = GridLayoutManager(this, 3)
        binding.withdrawRv.layoutManager = gridLayoutManager
        adapter.setOnCheckedListener {
            viewModel.changeChecked(it)
        }
        binding.withdrawRv.adapter = adapter
        binding.submit.setOnClickListener {
            onAliPayClick(it)
        }
        binding.back.setOnClickListener {
            onBackClick(it)
        }
        binding.withdrawRecords.setOnClickListener {
            onRecordsClick(it)
        }
        binding.withdrawType.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tab's visible text is the type key sent to selectType; a tab with no text is
            // ignored. Reselecting a tab does nothing.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.text?.let { text ->
                        viewModel.selectType(text.toString())
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    companion object {
        /**
         * 启动提现页面。
         *
         * @param context 启动时使用的上下文。
         */
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, WithdrawActivity::class.java))
        }
    }

    /**
     * TypeCoin shows the coin icon and coin balance, while TypeScore and TypeRedPacket share the
     * red packet icon and balance. Any other type, or a balance whose value is still null, leaves
     * the icon and amount as they were.
     */
    private fun bindBalance(binding: ActivityWithdrawBinding) {
        val type = viewModel.currentType()
        if (type is TypeCoin) {
            binding.moneyIcon.setImageResource(R.mipmap.withdraw_coin)
            val coin = viewModel.coinBalance().value
            if (coin != null) {
                val cash = coin.cnyUnitAmount
                binding.userAvailableMoney.bind(coin.number, cash)
            }
        } else if (type is TypeScore || type is TypeRedPacket) {
            binding.moneyIcon.setImageResource(R.mipmap.withdraw_red_packet)
            val coin = viewModel.redPacketBalance().value
            if (coin != null) {
                val cash = coin.cnyUnitAmount
                binding.userAvailableMoney.bind(coin.number, cash)
            }
        }
    }

    /**
     * Whatever the dialog confirms is handed to startWithdraw; this screen does not check it.
     */
    fun onAliPayClick(view: View) {
        val aliPayAccountDialog = AliPayAccountDialog()
        aliPayAccountDialog.setConfirmCallback {
            viewModel.startWithdraw(it)
        }
        showFragment(aliPayAccountDialog)
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onRecordsClick(view: View) {
        val withdrawRecordsFragment = WithdrawRecordsFragment()
        showFragment(withdrawRecordsFragment)
    }

    /**
     * Loads first and observes after; the observer re-reads the balance for the current type
     * before the list is swapped in. notifyDataSetChanged redraws every cell because setItems
     * replaces the whole list.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun observeCoinItems(binding: ActivityWithdrawBinding) {
        viewModel.loadWithdrawItems()
        viewModel.withdrawItems().observe(this) {
            bindBalance(binding)
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ActivityWithdrawBinding>(
            this,
            R.layout.activity_withdraw
        ).apply {
            // setupViews runs before observeCoinItems, so the adapter and listeners are attached
            // before any items arrive.
            observeEvent(viewModel.uiState)
            this.lifecycleOwner = this@WithdrawActivity
            setupViews(this)
            observeCoinItems(this)
        }
    }
}
