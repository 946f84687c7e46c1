/*
 * Gathers network details as plain values: one summary string per network interface, and the Wi-Fi
 * DHCP addresses keyed by name. Both catch any exception, return what was gathered before it, and
 * add the exception message when it has one.
 */
package app.device.fingerprint

import android.annotation.SuppressLint
import android.content.Context
import android.net.wifi.WifiManager
import java.net.NetworkInterface

object NetworkInfoCollector {

    fun listAddresses(): ArrayList<String> {
        val interfaces = arrayListOf<String>()

        runCatching {
            NetworkInterface.getNetworkInterfaces()?.let { all ->
                while (all.hasMoreElements()) {
                    val ni = all.nextElement()

                    interfaces.add(
                        ni.interfaceSummary()
                    )
                }
            }
        }
            .onFailure {
                // The message goes after any summaries already added, so the list can mix
                // summaries with an error text.
                it.message?.let { m -> interfaces.add(m) }
            }

        return interfaces
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingPermission")
    fun collectWifiInfo(context: Context): LinkedHashMap<String, Any> {
        val collected = linkedMapOf<String, Any>()

        runCatching {
            val mgr = context.getSystemService(WifiManager::class.java)
            val dhcp = mgr.dhcpInfo
            val device = dhcp.ipAddress
                .also { collected["ip"] = it.formatIpv4() }

            mgr.connectionInfo.ipAddress.let {
                // Recorded only when the current connection reports an address other than the DHCP
                // one; insertion order keeps the keys as ip, connectIp, server, dns1, dns2.
                if (it != device) collected["connectIp"] = it.formatIpv4()
            }

            collected["server"] = dhcp.serverAddress.formatIpv4()
            collected["dns1"] = dhcp.dns1.formatIpv4()
            collected["dns2"] = dhcp.dns2.formatIpv4()
        }
            .onFailure { it.message?.let { v -> collected["error"] = v } }

        return collected
    }
}
