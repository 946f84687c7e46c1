package app.network

import java.io.IOException

/**
 * A server error code with no meaning of its own; detail is the server's message (see ApiError).
 */
data class UnknownApiError(val detail: String) : IOException(detail)
