package app.network

import java.io.IOException

/**
 * Errors the server reports. Every answer is HTTP 200 with the envelope
 * `{"code": Int, "msg": String, "data": ...}`; code 0 is success and `data` is the bean (or null).
 * Api's interceptor maps the rest (see [of]):
 *
 * | code / HTTP status | error |
 * | --- | --- |
 * | 1001 | [Login] (`msg` is the detail; session gone, log in again) |
 * | 1002 | [RefreshToken] (access token expired: refresh it) |
 * | 1003 | [Verification] (account must pass a captcha check: user/verification) |
 * | 1004 | [CaptchaRequiredError] (captcha wrong or expired, or a request to retry) |
 * | 1005 | [MessageError] (`msg` shown; login needs an invite code) |
 * | 1006 | [AnswerError] (answer refused: no energy left) |
 * | 1500, or HTTP 5xx | [ServerError] |
 * | other HTTP status | [NetworkError] |
 * | any other code | [UnknownApiError] (`msg` shown as a toast) |
 *
 * They extend IOException because they are thrown inside OkHttp's interceptor chain, which passes
 * IOExceptions to the waiting call unchanged.
 */
sealed class ApiError(message: String) : IOException(message) {
    data class Login(val detail: String) : ApiError(detail)
    object RefreshToken : ApiError("token expired")
    object Verification : ApiError("verification required")
    object CaptchaRequiredError : ApiError("captcha required")
    data class MessageError(val msg: String) : ApiError(msg)
    object AnswerError : ApiError("answer refused")
    object NetworkError : ApiError("network error")
    object ServerError : ApiError("server error")

    companion object {
        fun of(code: Int, msg: String): IOException = when (code) {
            1001 -> Login(msg)
            1002 -> RefreshToken
            1003 -> Verification
            1004 -> CaptchaRequiredError
            1005 -> MessageError(msg)
            1006 -> AnswerError
            1500 -> ServerError
            else -> UnknownApiError(msg)
        }
    }
}
