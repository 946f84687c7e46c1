package polling

import app.report.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

object WaitUntil {
    private const val INTERVAL = 50L

    /**
     * 每 50 ms 检查一次 condition，为 true 时返回 true；timeoutMs 内没有等到（或 timeoutMs <= 0）返回 null
     */
    suspend fun waitFor(tag: String, name: String, timeoutMs: Long, condition: () -> Boolean): Boolean? {
        val result = withTimeoutOrNull(timeoutMs) {
            while (!condition()) delay(INTERVAL)
            true
        }
        Logger.debug(tag, "$name: waitFor result=$result")
        return result
    }
}
