/*
 * Formats network data as text: IPv4 ints from WifiManager, and a '#'-joined line for each
 * interface holding its IPv4 addresses, netmasks and up state.
 */
package app.device.fingerprint

import java.net.Inet4Address
import java.net.InterfaceAddress
import java.net.NetworkInterface

fun Int.formatIpv4() = formatIpAddress(this)

fun NetworkInterface.interfaceSummary() = buildInterfaceSummary(this)

@Suppress("NOTHING_TO_INLINE")
private inline fun formatIpAddress(i: Int) = "${i and 0xFF}.${(i shr 8) and 0xFF}.${(i shr 16) and 0xFF}.${(i shr 24) and 0xFF}"

@Suppress("NOTHING_TO_INLINE")
private inline fun buildInterfaceSummary(ni: NetworkInterface) = StringBuilder().apply {
    append(ni.name).append("#")

    if (ni.displayName != ni.name) {
        append(ni.displayName).append("#")
    }

    ni.interfaceAddresses.filter { it.address is Inet4Address }
        .forEach { ia ->
            append(ia.address.hostAddress).append("#")
            append(ia.netmaskOf()).append("#")
        }

    append(if (ni.isUp) 1 else 0)
}.toString()

// Dotted netmask built from the prefix length
@Suppress("NOTHING_TO_INLINE")
private inline fun InterfaceAddress.netmaskOf() = (-1 shl 32 - networkPrefixLength).let {
    // For prefix 24, -1 shl 8 is 0xFFFFFF00, whose bytes low-first are 0,255,255,255, reversed to
    // 255.255.255.0.
    buildList {
        for (i in 0..3) add((it shr i * 8) and 0xFF)
    }.reversed().joinToString(".")
}
