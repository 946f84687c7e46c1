/*
 * Keeps the login session and ad settings as SharedPreferences entries through SpHelper. Each
 * string property delegates to Pref, and userId is stored as an Int. Every access goes to storage,
 * so a value set anywhere is seen everywhere. clearUser drops only the user keys, while clear also
 * removes the phone.
 */
package storage

import util.SpHelper
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 登录会话与广告配置，保存在 SpHelper 中，进程重启后仍在。空字符串表示没有值。
 */
object UserIdProvider {
    private const val KEY_USER_ID = "user_id"

    /**
     * A missing key reads as "", which isLoggedIn and userId() treat as unset.
     */
    private class Pref(private val key: String) : ReadWriteProperty<Any?, String> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String = SpHelper.getInstance().getString(key, "")
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = SpHelper.getInstance().putString(key, value)
    }

    var token by Pref("token")
    var refreshToken by Pref("refresh_token")
    var avatar by Pref("avatar")

    // 登录手机号，形如 "138****5678:<md5>"
    var phone by Pref("user_phone")
    var adnUnion by Pref("adn_union")
    var appId by Pref("app_id")
    var imei by Pref("imei")
    var oaid by Pref("oaid")

    /**
     * 0 when no user is stored; userId() turns that into "".
     */
    var userId: Int
        get() = SpHelper.getInstance().getInt(KEY_USER_ID, 0)
        set(value) = SpHelper.getInstance().putInt(KEY_USER_ID, value)

    fun token(): String = token

    fun refreshToken(): String = refreshToken

    /**
     * 没有登录用户时为 ""
     */
    fun userId(): String = userId.takeIf { it != 0 }?.toString() ?: ""

    fun isLoggedIn(): Boolean = token.isNotEmpty()

    /**
     * 清除登录用户：token、用户 id、头像与缓存的用户信息
     */
    fun clearUser() {
        SpHelper.getInstance().remove("token", "refresh_token", "avatar", KEY_USER_ID, UserCache.KEY_USER)
    }

    /**
     * 清除整个会话，连同保存的手机号
     */
    fun clear() {
        clearUser()
        SpHelper.getInstance().remove("user_phone")
    }
}
