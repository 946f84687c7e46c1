// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): what the app lets the SDK read; all allowed unless overridden.
package com.bytedance.sdk.openadsdk

abstract class TTCustomController {
    open fun isCanUsePhoneState(): Boolean = true
    open fun alist(): Boolean = true
    open fun isCanUseLocation(): Boolean = true
}
