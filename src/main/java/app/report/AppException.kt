/*
 * A sealed runtime exception base, with SimpleException as a plain subtype that carries a message.
 */
package app.report

/**
 * 应用程序异常：运行时异常
 */
sealed class AppException(msg: String) : RuntimeException(msg) {

    class SimpleException(msg: String) : AppException(msg)

}
