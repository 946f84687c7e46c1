/*
 * Turns a request bean into an EncryptDataRequestBean and a response back into a typed object. On
 * the way out, Gson serializes the bean to JSON, the JSON is URL-encoded as UTF-8, and the result
 * is passed to N.e. Decoding runs the same steps in reverse.
 */
@file:JvmName("AESEncodeBeanKt")

package com.common.module.logic.bean

import c.q.n.N
import com.google.gson.Gson
import app.report.AesCipher
import app.report.AppException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.net.URLEncoder

/**
 * aes加密
 *
 *@param bean
 *@return
 */
@Throws(UnsupportedEncodingException::class)
internal fun AESEncodeBean.aesEncode(): EncryptDataRequestBean {
    val jsonStr = this.toURlEncoder()
    if (jsonStr.isNullOrEmpty()) throw AppException.SimpleException("jsonStr is empty")
    //AES加密
    val data = N.e(jsonStr)
    // A null or empty result is reported with the quz.ut and quz.ac system properties in the
    // exception message.
    if (data.isNullOrEmpty()) {
        val ut = System.getProperty("quz.ut")
        val ac = System.getProperty("quz.ac")
        throw AppException.SimpleException(" ut===$ut,ac===$ac")
    }
    return EncryptDataRequestBean(data)
}

/**
 * url编码AESEncodeBean
 */
@Throws(UnsupportedEncodingException::class)
fun AESEncodeBean.toURlEncoder(): String {
    return URLEncoder.encode(Gson().toJson(this), "utf-8")
}

/**
 * aes解密：data 与请求同形（"3" + 密钥 + iv + 密文，明文为 URL 编码的 JSON），解出后转为 clazz
 */
fun <T> aesDecode(bean: EncryptDataResponseBean, clazz: Class<T>): T {
    val text = AesCipher.decryptContent(bean.data)
    // decryptContent signals failure by returning the string "0".
    if (text == "0") throw AppException.SimpleException("aesDecode failed")
    return Gson().fromJson(URLDecoder.decode(text, "utf-8"), clazz)
}
