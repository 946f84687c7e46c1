/*
 * A closed set of two singletons, each fixing a distinct integer id.
 */
package com.common.module.logic.bean

/**
 * 描述: 本地加密保存的设备信息条目 id
 */
sealed class GUserInfoId(val id: Int) {
    object Imei : GUserInfoId(1)
    object Oaid : GUserInfoId(2)
}
