package com.question.spring.wxapi

import com.common.module.ui.activity.WechatLoginActivity

/**
 * WeChat calls back this class name; the sign-in answers are handled by WechatLoginActivity.
 */
class WXEntryActivity : WechatLoginActivity()
