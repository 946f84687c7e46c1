/*
 * Thin accessors over UserIdProvider, LogSwitch, SpHelper and a system property, used as the app's
 * runtime configuration.
 */
package config

import logging.LogSwitch
import storage.UserIdProvider
import util.SpHelper

/**
 * 运行配置。会话与广告配置读写 UserIdProvider 中的同一份值。
 */
object AppConfig {
    /**
     * Used when app.server is unset or empty; a set value without a trailing slash gets one
     * appended.
     */
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

    /**
     * 后端地址：系统属性 app.server（如 "http://127.0.0.1:8080/"），未设置时为 DEFAULT_BASE_URL
     */
    fun baseUrl(): String =
        System.getProperty("app.server")?.takeIf { it.isNotEmpty() }?.let { if (it.endsWith("/")) it else "$it/" }
            ?: DEFAULT_BASE_URL

    /**
     * Follows the in-memory log switch, so it is false at every process start until something
     * enables it.
     */
    fun isDebug(): Boolean = LogSwitch.isEnabled()

    fun getToken(): String = UserIdProvider.token

    fun setToken(token: String) {
        UserIdProvider.token = token
    }

    fun setUserId(userId: Int) {
        UserIdProvider.userId = userId
    }

    fun setImei(imei: String) {
        UserIdProvider.imei = imei
    }

    fun setOaid(oaid: String) {
        UserIdProvider.oaid = oaid
    }

    fun getAdnUnion(): String = UserIdProvider.adnUnion

    fun getAppId(): String = UserIdProvider.appId

    /**
     * 为 "0" 时登录前从 UserInfoStore 读取设备信息
     */
    fun getInitFlag(): String = SpHelper.getInstance().getString("init_flag", "0")
}
