package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName

/**
 * 激励视频奖励验证，sign 为 c.q.n.N.s(amount, adn, transId, scene)
 */
data class RewardVerifyRequestBean(
    val scene: Int,
    @SerializedName("trans_id")
    val transId: String,
    val amount: String,
    val sign: String,
    @SerializedName("unix_time")
    val unixTime: Int,
    val adn: String,
    val source: Int,
) : AESEncodeBean
