/*
 * Stores the signed-in user as one Gson JSON string under KEY_USER in SpHelper and reads it back.
 * UserIdProvider.clearUser removes the same key, so clearing the session also drops this cache.
 */
package storage

import com.common.module.logic.bean.UserInfoResponseBean
import com.google.gson.Gson
import util.SpHelper

/**
 * 登录用户信息的本地缓存（JSON）
 */
object UserCache {
    const val KEY_USER = "user_info"

    fun saveUser(user: UserInfoResponseBean) {
        SpHelper.getInstance().putString(KEY_USER, Gson().toJson(user))
    }

    /**
     * 没有缓存时为 null
     */
    fun user(): UserInfoResponseBean? =
        SpHelper.getInstance().getString(KEY_USER, "").takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, UserInfoResponseBean::class.java) }

    /**
     * 注销账号：清除登录用户，并记下注销标记 zt=1 与时间 time；LoginActivity 在 5 分钟内拦截
     * 同一手机号（它在 "phone" 下记下每次登录的手机号）。
     */
    fun clearAccount() {
        // This also removes the cached JSON, so user() returns null afterwards.
        UserIdProvider.clearUser()
        SpHelper.getInstance().putInt("zt", 1)
        SpHelper.getInstance().putLong("time", System.currentTimeMillis())
    }
}
