// Stand-in for the Pangle/Gromore ad SDK (com.bytedance.sdk.openadsdk): why a splash ad did not load.
package com.bytedance.sdk.openadsdk

class CSJAdError(val code: Int, val msg: String?)
