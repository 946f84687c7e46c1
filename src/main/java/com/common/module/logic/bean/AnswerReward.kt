/*
 * A RewardType singleton built with the value 1.
 */
package com.common.module.logic.bean

object AnswerReward : RewardType(1)
