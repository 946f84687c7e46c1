/*
 * Robolectric tests for DeviceInfoCollector, SirkMap with its JsonValue wrappers, and
 * NetworkInfoCollector. The first test installs a package signature and then calls collect
 * repeatedly to pin down when it returns a map and when it returns null. The others check flag,
 * digest and JSON rules, and read addresses back from DHCP data set on the shadow WifiManager.
 */
package app.device.fingerprint

import android.content.Context
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.net.DhcpInfo
import android.os.Build
import android.net.wifi.WifiManager
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class DeviceInfoCollectorTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun collectReportsOnlyWhenChangedOrForced() {
        val info = shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
        // Gives the package one signature so the collector has a certificate digest to report.
        info.signingInfo = Shadow.newInstanceOf(SigningInfo::class.java)
            .also { shadowOf(it).setSignatures(arrayOf(Signature("0a0b"))); shadowOf(it).setPastSigningCertificates(arrayOf(Signature("0a0b"))) }
        val failures = mutableListOf<Throwable>()
        // A per-run channel value makes the first collect see changed extras.
        val extras = mapOf("ch" to "test-${System.nanoTime()}")
        // failures::add gathers errors passed to the callback; the test expects none.
        val map = DeviceInfoCollector.collect(context, extras, false, failures::add).getOrThrow()!!
        val json = map.toJsonObject()
        assertEquals(2, json.get("V_782DB4B8"))
        assertEquals("[\"E2:6E:7B:99:35:70:E3:5E:A1:7C:3C:E9:EF:34:4C:FD:0A:C5:5C:62\"]",
            json.getJSONArray("AS_3AA854").toString())
        assertEquals(Build.MODEL, json.getJSONObject("B_3D8D64E").get("model"))
        assertTrue(json.getJSONObject("E_110CD").has("net"))
        assertTrue(json.has("TC_77FF53A6"))
        // The flags entry is a hex string that must parse back to getFlags.
        assertEquals(map.getFlags(), Integer.parseInt(json.getString("F_40CFE67"), 16))
        assertTrue(failures.isEmpty())

        // With the same extras and no force, collect gives null; forcing it, or changing the
        // extras, gives a map again.
        assertNull(DeviceInfoCollector.collect(context, extras, false) {}.getOrThrow())
        assertTrue(DeviceInfoCollector.collect(context, extras, true) {}.getOrThrow() != null)
        assertTrue(DeviceInfoCollector.collect(context, mapOf("ch" to "x"), false) {}.getOrThrow() != null)
        // A NaN value makes the forced collect fail as a whole.
        assertTrue(DeviceInfoCollector.collect(context, mapOf("n" to Double.NaN), true) {}.isFailure)
    }

    @Test
    fun sirkMapFlagsDigestAndJsonValues() {
        val map = SirkMap().addPair("F_40CFE67" to 0x41.hexValue())
        assertEquals(0x41, map.getFlags())
        assertTrue(map.hasFlags())
        // createError puts the decimal flag value in its message, so 0x41 gives 65.
        assertEquals("sirk: 65", map.createError().message)
        assertEquals("{\"F_40CFE67\":\"41\"}", map.toJsonObject().toString())
        // A plain wrapped string under the flags key does not count as flags.
        assertFalse(SirkMap().addPair("F_40CFE67" to "41".wrap()).hasFlags())
        assertNull(SirkMap().getFlags())
        val a = SirkMap().addPair("a" to 1.wrap()).addPair("b" to 2.wrap())
        val b = SirkMap().addPair("b" to 2.wrap()).addPair("a" to 1.wrap())
        assertEquals(32, a.computeDigest().length)
        // The digest is 32 characters and depends on insertion order, so a and b differ.
        assertFalse(a.computeDigest() == b.computeDigest())

        assertEquals("ffffffff", (-1).hexValue().toJson())
        val list = listOf(1, null, listOf("x")).wrap()
        // A null list element becomes the string "null"; nested lists stay arrays.
        assertEquals("[1,\"null\",[\"x\"]]", list.toJson().toString())
        assertEquals(list.toJson().toString(), list.toJson().toString())
        assertEquals("[1,2]", arrayOf(1, 2).wrap().toJson().toString())
        assertEquals("{\"m\":{\"k\":\"v\"},\"s\":{\"a\":1}}",
            mapOf("m" to mapOf("k" to "v"), "s" to SirkMap().addPair("a" to 1.wrap())).wrap().toJson().toString())
        assertTrue(JSONObject().wrap() is JsonValue.SingleValue)
    }

    @Test
    fun networkInfo() {
        val wifi = context.getSystemService(WifiManager::class.java)
        // The assertions expect these ints as the dotted addresses below; fields left unset come
        // out as 0.0.0.0.
        shadowOf(wifi).setDhcpInfo(DhcpInfo().apply { ipAddress = 0x0201A8C0; serverAddress = 0x0101A8C0; dns1 = 0x08080808 })
        val info = NetworkInfoCollector.collectWifiInfo(context)
        assertEquals("192.168.1.2", info["ip"])
        assertEquals("0.0.0.0", info["connectIp"])
        assertEquals("192.168.1.1", info["server"])
        assertEquals("8.8.8.8", info["dns1"])
        assertEquals("0.0.0.0", info["dns2"])
        // Entries are separated by #; the loopback entry must end with its address, its mask and a
        // trailing 1.
        assertTrue(NetworkInfoCollector.listAddresses().toString(),
            NetworkInfoCollector.listAddresses().any { it.startsWith("lo#") && it.endsWith("#127.0.0.1#255.0.0.0#1") })
    }
}
