/*
 * Constant fallback error code and message, exposed as functions rather than fields.
 */
package defaults

/**
 * 取不到数据时的默认错误码与信息
 */
object ErrorDefaults {
    fun code(): String = "-1"

    fun message(): String = "unknown"
}
