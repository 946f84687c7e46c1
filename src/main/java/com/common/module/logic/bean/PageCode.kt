/*
 * Three singleton page markers extend the sealed PageCode, and each one fixes its code string.
 */
package com.common.module.logic.bean

/**
 * 描述: 广告位所在页面，code 为请求广告单元时的 page_code
 */
sealed class PageCode(val code: String)

object ScreenOpen : PageCode("screen_open")
object Home : PageCode("home")
object Team : PageCode("team")
