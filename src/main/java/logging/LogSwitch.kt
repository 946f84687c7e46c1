/*
 * A volatile flag, so a change made on one thread is seen by readers on any other.
 */
package logging

/**
 * 日志开关，AppConfig.isDebug 读它；默认关闭，只在本次运行内有效
 */
object LogSwitch {
    @Volatile
    private var enabled = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun isEnabled(): Boolean = enabled
}
