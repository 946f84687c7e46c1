package app.device.fingerprint

import android.content.Context

object DeviceInfoCollector {

    private var lastDigest: String? = null

    fun collect(
        context: Context,
        extras: Map<String, Any?>,
        force: Boolean,
        onFailure: (Throwable) -> Unit
    ): Result<SirkMap?> {
        val info = DeviceInfo(context, onFailure)
        // Any exception thrown while collecting becomes a failed Result instead of escaping;
        // onFailure is handed to DeviceInfo, not called here.
        return runCatching {
            val startedAt = System.currentTimeMillis()

            SirkMap()
                .addPair(version())
                .addPair(flags(info))
                .addPair(deviceProps(info))
                .addPair(agentSigns(info))
                .addPair(this.extras(extras))
                .let {
                    // The digest covers only the pairs added so far, so entries and the timing
                    // pair never affect the change check.
                    val digest = it.computeDigest()
                    // Only report again when the collected values changed, unless forced
                    if (force || digest != lastDigest) {
                        // Copies into a fresh map, so the map that was digested is left as it was.
                        // The digest is kept only once the map is whole, so a failed call reports again.
                        SirkMap().addAll(it)
                            .addPair(entries(info))
                            .addPair(
                                Pair("TC_77FF53A6", (System.currentTimeMillis() - startedAt).wrap())
                            )
                            .also { lastDigest = digest }
                    } else null
                }
        }
    }

    fun agentSigns(info: DeviceInfo): Pair<String, JsonValue> =
        Pair("AS_3AA854", info.asValue().wrap())

    fun deviceProps(info: DeviceInfo): Pair<String, JsonValue> =
        Pair("B_3D8D64E", info.bValue().wrap())

    fun entries(info: DeviceInfo): Pair<String, JsonValue> =
        Pair("E_110CD", info.eValue().wrap())

    fun extras(values: Map<String, Any?>): Pair<String, JsonValue> =
        Pair("E_404A3F0", values.wrap())

    /**
     * The four flag sets are ORed, e.g. 0x1 or 0x4 gives 0x5, and stored as hex so getFlags can
     * read them back.
     */
    fun flags(info: DeviceInfo): Pair<String, JsonValue> =
        listOf(info::flagsA, info::flagsB, info::flagsC, info::flagsD)
            .fold(0) { acc, f -> acc or f() }
            .hexValue()
            .let { Pair("F_40CFE67", it) }

    fun version(): Pair<String, JsonValue> =
        Pair("V_782DB4B8", 2.wrap())
}
