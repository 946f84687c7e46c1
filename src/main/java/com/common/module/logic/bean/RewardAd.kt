/*
 * Singleton AdLoadType that passes the code 5 to its constructor.
 */
package com.common.module.logic.bean

object RewardAd : AdLoadType(5)
