/*
 * Checks that serverList.load fills servers from the stored country JSON, and that flagOf maps a
 * country code to a flag drawable.
 */
package server

import app.analytics2.VpnPrefs
import com.safelight.unlimitedfast.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerListTest {
    @Test
    fun loadParsesStoredListAndDropsBadOne() {
        // The second entry has only cty: missing strings read as empty and the port as 0, and the
        // entry is kept.
        VpnPrefs.INSTANCE.countryContent = """[{"cou":"Japan","cty":"Tokyo","cc":"jp","host":"h1","ht":8388,"hm":"m","hp":"p"},{"cty":"Paris"}]"""
        serverList.load()
        assertEquals(ServerConfig("Japan", "Tokyo", "jp", "h1", 8388, "m", "p"), serverList.servers[0])
        assertEquals(ServerConfig("", "Paris", "", "", 0, "", ""), serverList.servers[1])
        // Unparseable text leaves the list empty rather than keeping the two earlier servers.
        VpnPrefs.INSTANCE.countryContent = "{not json"
        serverList.load()
        assertTrue(serverList.servers.isEmpty())
        assertNull(ServerConfig.fromJson(""))
    }

    @Test
    fun flagByCountryCodeElseDefault() {
        assertEquals(R.mipmap.flag_us, serverList.flagOf("US"))
        assertEquals(R.mipmap.flag_default, serverList.flagOf("zz"))
        assertEquals(R.mipmap.flag_default, serverList.flagOf(null))
    }
}
