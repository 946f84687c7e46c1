// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): constants the app passes in.
package com.bytedance.sdk.openadsdk

object TTAdConstant {
    const val VERTICAL = 1
}
