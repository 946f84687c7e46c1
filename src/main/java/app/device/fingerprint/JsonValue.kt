/*
 * Wraps values in four forms that turn their payload into what org.json accepts: the raw value, a
 * hex string, a JSONObject or a JSONArray, with nested items converted through toJsonValue.
 */
package app.device.fingerprint

import org.json.JSONArray
import org.json.JSONObject

sealed interface JsonValue {

    fun toJson(): Any?

    data class SingleValue(private val value: Any) : JsonValue {
        override fun toJson(): Any = value
    }

    data class HexValue(val value: Int) : JsonValue {
        /**
         * 255 becomes "ff", and -1 becomes "ffffffff".
         */
        override fun toJson(): Any = Integer.toHexString(value)
    }

    data class MapValue(private val value: Map<*, *>) : JsonValue {
        override fun toJson(): Any = JSONObject().also { j ->
            value.forEach { (k, v) -> j.put(k.toString(), v?.toJsonValue()) }
        }
    }

    data class ArrayValue(private val value: Iterator<*>) : JsonValue {
        /**
         * Drains the iterator once here, so toJson can be called again and again.
         */
        private val items = value.asSequence().toList()

        override fun toJson(): Any = JSONArray().also { j ->
            items.forEach { j.put(it.toJsonValue()) }
        }
    }
}
