/*
 * Converts values to org.json form through JsonValue wrappers: arrays, iterables and iterators
 * become arrays, maps become objects, and anything else stays a single value.
 */
package app.device.fingerprint

fun Any?.toJsonValue() =
    when (this) {
        is SirkMap -> toJsonObject()
        is JsonValue -> this.toJson()
        else -> this?.wrap()?.toJson() ?: "null"
    }

fun Int.hexValue(): JsonValue = JsonValue.HexValue(this)

fun Any.wrap(): JsonValue =
    when (this) {
        is Array<*> -> JsonValue.ArrayValue(iterator())
        is Iterable<*> -> JsonValue.ArrayValue(iterator())
        is Iterator<*> -> JsonValue.ArrayValue(this)
        is Map<*, *> -> JsonValue.MapValue(this)
        is JsonValue -> this
        else -> JsonValue.SingleValue(this)
    }
