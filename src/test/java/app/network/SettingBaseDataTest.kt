/*
 * Checks that Repository.getSettingBaseData copies stored device entries into UserIdProvider only
 * while init_flag reads "0".
 */
package app.network

import c.q.n.N
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import storage.UserIdProvider
import util.SpHelper

@RunWith(RobolectricTestRunner::class)
class SettingBaseDataTest {
    /**
     * Writes three entries in the user_infos format, with values from N.e: id 1 carries the imei,
     * id 2 the oaid and id 3 an unrelated value.
     */
    private fun store(imei: String, oaid: String) = SpHelper.getInstance().putString("user_infos",
        "[{\"id\":1,\"value\":\"${N.e(imei)}\"},{\"id\":2,\"value\":\"${N.e(oaid)}\"},{\"id\":3,\"value\":\"${N.e("other")}\"}]")

    @Test
    fun storedImeiAndOaidAreDecryptedWhileInitFlagIsZero() {
        store("860000000000001", "oaid-0001")
        assertEquals(true, runBlocking { Repository.getSettingBaseData() }.isSuccess)
        assertEquals("860000000000001", UserIdProvider.imei)
        assertEquals("oaid-0001", UserIdProvider.oaid)

        // With init_flag at "1", the newer stored values are ignored and the first pair stays.
        SpHelper.getInstance().putString("init_flag", "1")
        store("860000000000002", "oaid-0002")
        runBlocking { Repository.getSettingBaseData() }
        assertEquals("860000000000001", UserIdProvider.imei)
        assertEquals("oaid-0001", UserIdProvider.oaid)
    }
}
