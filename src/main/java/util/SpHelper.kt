/*
 * Wraps the app_sp SharedPreferences with typed getters, single-key putters and a remove that
 * takes several keys.
 */
package util

import android.content.Context
import com.question.spring.MApplication

/**
 * 应用的 SharedPreferences（文件 app_sp）。每次取用当前 Application 的实例，所以写入立刻可读。
 */
class SpHelper private constructor(context: Context) {
    private val sp = context.getSharedPreferences("app_sp", Context.MODE_PRIVATE)

    fun getInt(key: String, default: Int): Int = sp.getInt(key, default)

    fun getLong(key: String, default: Long): Long = sp.getLong(key, default)

    /**
     * A stored null string comes back as the default, so callers always get a non-null value.
     */
    fun getString(key: String, default: String): String = sp.getString(key, default) ?: default

    /**
     * apply() updates memory at once and writes to disk in the background.
     */
    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = sp.edit().putLong(key, value).apply()

    fun putString(key: String, value: String) = sp.edit().putString(key, value).apply()

    fun remove(vararg keys: String) = sp.edit().apply { keys.forEach { remove(it) } }.apply()

    companion object {
        // Needs MApplication.onCreate to have set the instance first.
        fun getInstance(): SpHelper = SpHelper(MApplication.getInstance())
    }
}
