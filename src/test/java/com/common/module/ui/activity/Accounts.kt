package com.common.module.ui.activity

import app.network.Repository
import c.q.n.N
import com.common.module.logic.bean.AnswerReward
import com.common.module.logic.bean.BannerAd
import com.common.module.logic.bean.Home
import com.common.module.logic.bean.RewardAcceptRequestEncodeBean
import com.common.module.logic.bean.RewardAd
import com.common.module.logic.bean.RewardVerifyRequestBean
import com.common.module.logic.bean.Team
import com.common.module.logic.bean.UserInfoResponseBean
import kotlinx.coroutines.runBlocking
import start.Screens

/** A registered and logged-in account whose ad configuration is stored already, so no restart dialog follows. */
fun Screens.signUp(phone: String, invite: String? = null): UserInfoResponseBean =
    registerAccount(phone, invite).also { loginAccount(phone); runBlocking { Repository.getAdUnit(BannerAd, Team.code) } }

/** One rewarded video for an answer, as the ad SDK reports it: 50 gold coins and 0.30 yuan of red packet. */
fun Screens.earnReward() = runBlocking {
    val unit = Repository.getAdUnit(RewardAd, Home.code).getOrThrow()
    val now = (System.currentTimeMillis() / 1000).toInt()
    val transId = "trans${unit.recordId}"
    val adn = unit.adnUnion.orEmpty()
    Repository.rewardVerify(RewardVerifyRequestBean(0, transId, "1", N.s("1", adn, transId, 0), now, adn, AnswerReward.source)).getOrThrow()
    Repository.rewardAccept(RewardAcceptRequestEncodeBean(unit.recordId, now)).getOrThrow()
}
