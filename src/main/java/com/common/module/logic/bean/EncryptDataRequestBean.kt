package com.common.module.logic.bean

/**
 * 加密后的请求体，data 为 c.q.n.N.e 的结果
 */
data class EncryptDataRequestBean(
    val data: String
)
