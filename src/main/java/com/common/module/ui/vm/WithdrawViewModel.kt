/*
 * Keeps the withdraw screen's state: the selected record type, the last coin loaded for the coin
 * tab and for the other tabs, that coin's amounts as items, and the checked index. selectType and
 * loadWithdrawItems fetch coins through Repository and publish the first one, and startWithdraw
 * reads the balance and the checked amount back from that state. So a load must have succeeded
 * before an apply request can go out.
 */
package com.common.module.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.network.Repository
import com.common.module.logic.bean.ApplyRequestBean
import com.common.module.logic.bean.Coin
import com.common.module.logic.bean.CoinsRequestBean
import com.common.module.logic.bean.RecordType
import com.common.module.logic.bean.TypeCoin
import com.common.module.logic.bean.TypeRedPacket
import com.common.module.logic.bean.TypeScore
import com.common.module.logic.bean.WithdrawUserInfo
import com.question.spring.R
import kotlinx.coroutines.launch

class WithdrawViewModel : BaseViewModel() {

    // The tab texts of activity_withdraw and the type each one selects.
    private val types = mapOf("金币" to TypeCoin, "红包" to TypeRedPacket, "积分" to TypeScore)
    private var type: RecordType = TypeCoin
    private val coin = MutableLiveData<Coin>()
    private val redPacket = MutableLiveData<Coin>()
    private val items = MutableLiveData<List<String>>()
    /**
     * Index into items; it is reset to 0 whenever a load succeeds.
     */
    private var checked = 0

    fun currentType(): RecordType = type
    fun coinBalance(): LiveData<Coin> = coin
    fun redPacketBalance(): LiveData<Coin> = redPacket
    fun withdrawItems(): LiveData<List<String>> = items

    /**
     * An unknown tab text keeps the current type.
     */
    fun selectType(name: String) {
        type = types[name] ?: return
        loadWithdrawItems()
    }

    fun changeChecked(position: Int) {
        checked = position
    }

    /**
     * Loads the coin of the current type: its balance, then its amounts as the items, the first
     * one checked.
     */
    fun loadWithdrawItems() {
        // Copied so the reply updates the LiveData of the type that was asked for, even if
        // selectType changes the field before the reply arrives.
        val type = type
        viewModelScope.launch {
            Repository.coins(CoinsRequestBean(type.type)).onSuccess {
                // An empty list leaves balances, items and checked as they were.
                val first = it.firstOrNull() ?: return@onSuccess
                // Every type other than TypeCoin, score included, shares redPacket.
                if (type is TypeCoin) coin.value = first else redPacket.value = first
                checked = 0
                items.value = first.amounts
            }.onFailure {
                handleDefaultError("coins", it)
            }
        }
    }

    fun startWithdraw(info: WithdrawUserInfo) {
        val current = (if (type is TypeCoin) coin else redPacket).value
        // Null when no load has succeeded or checked is past the end, e.g. position 4 with three
        // amounts.
        val amount = items.value?.getOrNull(checked)
        if (current == null || amount == null) {
            showToast(R.string.toast_withdraw_no_item)
            return
        }
        viewModelScope.launch {
            Repository.apply(ApplyRequestBean(current.coinKey, amount, info.name, info.account)).onSuccess {
                showToast(R.string.toast_withdraw_success)
                loadWithdrawItems()
            }.onFailure {
                handleDefaultError("apply", it)
            }
        }
    }
}
