/*
 * Marks request beans for encryption; the default encode hands the bean to the aesEncode
 * extension.
 */
package com.common.module.logic.bean

import java.io.UnsupportedEncodingException

/**
 * AES加密
 */
interface AESEncodeBean {
    /**
     * 加密处理
     */
    @Throws(UnsupportedEncodingException::class)
    fun encode(aesEncodeBean: AESEncodeBean): EncryptDataRequestBean {
        // Works on the bean passed in, not on the receiver.
        return aesEncodeBean.aesEncode()
    }
}
