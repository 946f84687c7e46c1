package com.question.spring.ui.activity

import com.common.module.ui.activity.LoginActivity
import com.common.module.ui.activity.RegisterActivity
import com.common.module.ui.activity.TeamActivity
import com.common.module.ui.activity.WithdrawActivity

// The screens under the names their intents use; the manifest names the real classes.
typealias LActivity = LoginActivity
typealias RActivity = RegisterActivity
typealias TActivity = TeamActivity
typealias WActivity = WithdrawActivity
