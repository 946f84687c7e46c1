package com.common.module.logic.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 新版本信息，isForce 为 0 时可关闭更新弹窗
 */
data class NewReleaseResponseBean(
    @SerializedName("ver_name")
    val verName: String,
    val title: String,
    @SerializedName("ver_number")
    val verNumber: Int,
    @SerializedName("update_text")
    val updateText: String,
    val download: String,
    @SerializedName("is_force")
    val isForce: Int,
) : Serializable
