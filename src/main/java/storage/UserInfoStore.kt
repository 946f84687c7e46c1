package storage

import com.google.gson.Gson
import util.SpHelper

/**
 * 加密保存的设备信息条目：SpHelper 中 "user_infos" 下的 JSON 数组，如
 * [{"id":1,"value":"3..."}]，id 为 GUserInfoId.id，value 为 AesCipher.decryptContent 可读的密文。
 */
object UserInfoStore {
    data class Entry(val id: Int, val value: String)

    /**
     * 没有保存时为 null
     */
    fun userInfos(): List<Entry>? =
        SpHelper.getInstance().getString("user_infos", "").takeIf { it.isNotEmpty() }
            ?.let { Gson().fromJson(it, Array<Entry>::class.java).toList() }
}
