/*
 * Two volatile fields with no logic of their own; any thread may read or overwrite them.
 */
package o0

/**
 * 最近一次交给 BaseViewModel.handleDefaultError 的异常及其时间
 */
object ErrorThrottle {
    @Volatile
    var lastTime = 0L

    @Volatile
    var lastError: Throwable? = null
}
