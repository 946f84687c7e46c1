// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): holds the app context that TTAdSdk.init keeps.
package com.bytedance.sdk.openadsdk

import android.content.Context

object TTAppContextHolder {
    @JvmStatic
    var context: Context? = null
        internal set
}
