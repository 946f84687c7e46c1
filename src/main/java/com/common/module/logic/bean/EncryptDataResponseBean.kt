package com.common.module.logic.bean

/**
 * 加密的返回体，用 aesDecode 解出明文实体
 */
data class EncryptDataResponseBean(
    val data: String
)
